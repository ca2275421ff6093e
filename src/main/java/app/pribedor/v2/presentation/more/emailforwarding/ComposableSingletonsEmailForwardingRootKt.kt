/*
 * Keeps ready-built composable lambdas for the email forwarding screen. They are a two-address
 * sample rendering of the screen, a back button wrapper and a fixed "Verify" label.
 */
package app.pribedor.v2.presentation.more.emailforwarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.presentation.components.BackButton

// Shared @Composable lambdas of the email forwarding screen and its preview.
object ComposableSingletonsEmailForwardingRootKt {
    /**
     * Builds two sample addresses, one verified and one not, so both row states appear. The second
     * screen argument is an empty lambda, so actions do nothing here.
     */
    internal val `lambda$-1258067604`: @Composable () -> Unit = {
        val emails = listOf(
            AssociatedEmailAddress(
                id = "1",
                emailAddress = "first@mail.example",
                verified = true,
                canDelete = true,
            ), AssociatedEmailAddress(
                id = "2",
                emailAddress = "second@mail.example",
                verified = false,
                canDelete = true,
            )
        )
        val state = EmailForwardingViewState(emails)
        EmailForwardingScreen(state, {})
    }

    /**
     * Passes the given click handler unchanged to BackButton, so the caller decides what going
     * back does.
     */
    internal val `lambda$-333561112`: @Composable (onClick: () -> Unit) -> Unit = { onClick ->
        BackButton(onClick)
    }

    /**
     * Runs in a RowScope, such as a button's content slot, using the onSurface color and the
     * labelMedium style.
     */
    internal val `lambda$-1181613741`: @Composable RowScope.() -> Unit = {
        Text(
            text = "Verify",
            color = MaterialTheme.colorScheme.onSurface,
            style = pribedorTypography.labelMedium,
        )
    }
}
