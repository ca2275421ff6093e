/*
 * Holds three composable lambdas, each built once with composableLambdaInstance and reused on
 * every call. One renders the cancel button with the caller's click handler. One renders the
 * resync-calendars label for a Row slot. The last renders ResyncCalendarsPage with a
 * positive-button handler that does nothing.
 */
package app.pribedor.v2.presentation.more.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.pribedor.R
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.presentation.components.CancelButton

/**
 * [ComposableSingletons] for [ResyncCalendarsPage]
 */
@Suppress("PropertyName", "UNCHECKED_CAST")
internal object ComposableSingletonsResyncCalendarsRoot {

    /**
     * The onClick parameter is forwarded unchanged, so the caller decides what cancelling does.
     */
    val lambda305355600: @Composable (() -> Unit) -> Unit = composableLambdaInstance(
        key = 305355600,
        tracked = false,
        block = @Composable { onClick: () -> Unit ->
            CancelButton(onClick)
        },
    ) as @Composable (() -> Unit) -> Unit

    val lambda384759202: @Composable RowScope.() -> Unit = composableLambdaInstance(
        key = 384759202,
        tracked = false,
        block = @Composable fun RowScope.() {
            // The label is upper-cased from the string resource. Its colour is chosen on each
            // composition: black when pribedorDarkMode is true, white otherwise.
            Text(
                text = stringResource(R.string.resync_calendars).uppercase(),
                color = if (pribedorDarkMode) Color.Black else Color.White
            )
        },
    ) as @Composable RowScope.() -> Unit

    val lambda1005670936: @Composable () -> Unit = composableLambdaInstance(
        key = 1005670936,
        tracked = false,
        block = @Composable {
            // The handler is empty, so pressing the positive button here has no effect.
            ResyncCalendarsPage(onClick = {})
        },
    ) as @Composable () -> Unit
}
