/*
 * Holds ready-made composable lambdas for the external-calendar connect UI. They cover personal
 * and work labels, a dialog message, Outlook and Google button contents with a 32dp icon before
 * the text, and two standalone buttons. Text colour comes from pribedorDarkMode each time a lambda
 * composes, except on the Outlook and Google labels, whose colours are fixed.
 */
package app.pribedor.v2.presentation.more.calendar.connections.external

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.pribedor.R
import app.pribedor.v2.app.theme.pribedorDarkMode

/**
 * As an object, each lambda field is built once, and every caller that reads a field gets that
 * same instance.
 */
object ComposableSingletonsConnectExternalCalendarButtons {
  /**
   * Label colour follows pribedorDarkMode at composition time: white in dark mode, black otherwise.
   */
  internal val `lambda$-2133658001`: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.personal),
        color = if (pribedorDarkMode) Color.White else Color.Black,
    )
  }

  /**
   * Same as the personal label but with the work string; its RowScope receiver means it only fits
   * Row-scoped content slots.
   */
  internal val `lambda$-1813028634`: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.work),
        color = if (pribedorDarkMode) Color.White else Color.Black,
    )
  }

  /**
   * Has no RowScope receiver, so it fits slots typed as plain () -> Unit.
   */
  internal val `lambda$2017712309`: @Composable () -> Unit = {
    Text(
        stringResource(R.string.outlook_dialog_message),
        color = if (pribedorDarkMode) Color.White else Color.Black,
    )
  }

  /**
   * The Outlook label is always white, whatever pribedorDarkMode says.
   */
  internal val `lambda$-1611955518`: @Composable RowScope.() -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_outlook),
        contentDescription = "outlook",
        modifier =
            Modifier.size(32.dp)
                .width(100.dp)
                .padding(end = 8.dp),
    )
    Text(stringResource(R.string.connect_outlook_calendar), color = Color.White)
  }

  /**
   * The Google label is always black, whatever pribedorDarkMode says.
   */
  internal val `lambda$-1898654212`: @Composable RowScope.() -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_google),
        contentDescription = "google",
        modifier =
            Modifier.size(32.dp)
                .width(100.dp)
                .padding(end = 8.dp),
    )
    Text(stringResource(R.string.connect_google_calendar), color = Color.Black)
  }

  /**
   * Passes an empty lambda as the button's first argument, so whatever that argument is invoked
   * for does nothing here.
   */
  internal val `lambda$444166988`: @Composable () -> Unit = {
    ConnectGoogleCalendarButton({})
  }

  /**
   * Same empty-lambda call, made for the Outlook button.
   */
  internal val `lambda$1900493224`: @Composable () -> Unit = {
    ConnectOutlookCalendarButton({})
  }
}
