/*
 * Holds three composable lambdas, each built once with composableLambdaInstance and reused on
 * every call rather than recreated on recomposition. Two render the cancel and done buttons and
 * pass the caller's click handler straight through. The third renders DarkModePage with the theme
 * preference fixed at On.
 */
package app.pribedor.v2.presentation.more.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import app.pribedor.R
import app.pribedor.v2.data.model.preference.ThemePreference
import app.pribedor.v2.presentation.components.CancelButton
import app.pribedor.v2.presentation.components.DoneButton

/**
 * [ComposableSingletons] for [DarkModePage]
 */
@Suppress("PropertyName", "UNCHECKED_CAST")
internal object ComposableSingletonsDarkModeRoot {

    /**
     * The key is a fixed integer for this lambda and the block captures nothing, so the one stored
     * instance serves every caller.
     */
    val lambda445493176: @Composable (() -> Unit) -> Unit = composableLambdaInstance(
        key = -445493176,
        tracked = false,
        block = @Composable { onClick: () -> Unit ->
            CancelButton(onClick)
        },
    ) as @Composable (() -> Unit) -> Unit

    val lambda718011253: @Composable RowScope.(() -> Unit) -> Unit = composableLambdaInstance(
        key = -718011253,
        tracked = false,
        block = @Composable fun RowScope.(onClick: () -> Unit) {
            // The RowScope receiver lets this button fill a Row slot; its label comes from the
            // done string resource.
            DoneButton(
                text = stringResource(R.string.done),
                onClick = onClick,
            )
        },
    ) as @Composable RowScope.(() -> Unit) -> Unit

    val lambda738929756: @Composable () -> Unit = composableLambdaInstance(
        key = -738929756,
        tracked = false,
        block = @Composable {
            // No state is passed in, so the page always opens with ThemePreference.On selected.
            DarkModePage(darkModePreference = ThemePreference.On)
        },
    ) as @Composable () -> Unit
}
