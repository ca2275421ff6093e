/*
 * Supplies composable lambdas for the invite screen as fixed values built once when the object
 * loads: a close button, two previews of InvitePartnerPage that differ only in the link argument,
 * and uppercase share and copy labels whose text colour follows pribedorDarkMode.
 */
package app.pribedor.v2.presentation.invite

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import app.pribedor.R
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.presentation.components.MaterialIconButton

import java.util.Locale

internal object ComposableSingletonsInvitePartnerRootKt {
    /**
     * The caller supplies onClick, and the icon is always tinted white whatever the theme.
     */
    internal val lambda_661942469: @Composable (onClick: () -> Unit) -> Unit = { onClick ->
        MaterialIconButton(
            onClick,
            Icons.Default.Close,
            Color.White
        )
        Unit
    }

    // Preview of the invite page with a share link
    internal val lambda_434982490: @Composable () -> Unit = {
        InvitePartnerPage(null, "https://link.staging.example/blah", "123456", true)
        Unit
    }

    // Preview of the invite page without a share link
    internal val lambda_1430281686: @Composable () -> Unit = {
        InvitePartnerPage(null, null, "123456", true)
        Unit
    }

    /**
     * Locale.ROOT makes the uppercasing independent of the device locale.
     */
    internal val lambda102371079: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.share).uppercase(Locale.ROOT),
            style = pribedorTypography.headlineSmall,
            color = if (pribedorDarkMode) Color.Black else Color.White
        )
        Unit
    }

    /**
     * These colours are the reverse of the share label's: white in dark mode, black otherwise.
     */
    internal val lambda_875882613: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.copy).uppercase(Locale.ROOT),
            color = if (pribedorDarkMode) Color.White else Color.Black,
            style = pribedorTypography.bodyMedium
        )
        Unit
    }
}
