/*
 * Holds two reusable composable lambdas: a button label that shows the upper-cased
 * see-how-it-works string in black on dark mode and white otherwise, and a preview body that
 * renders the welcome content.
 */
package app.pribedor.v2.presentation.welcome

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import app.pribedor.R
import app.pribedor.v2.app.theme.pribedorDarkMode

internal object ComposableSingletonsWelcomeScreen {
  public val buttonLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.action_see_how_it_works).uppercase(), color =
        if(pribedorDarkMode) Color.Black else Color.White)
  }

  /**
   * The click handler is empty, so pressing the button in this preview does nothing.
   */
  public val previewContent: @Composable () -> Unit = {
    WelcomeScreenContent(onNavigationButtonClick = {  }, )
  }
}
