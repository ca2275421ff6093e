/*
 * Holds reusable composable lambdas for slots of PribedorPageScaffold: empty content blocks,
 * button slots wrapping DoneButton, SettingsButton and CancelButton, and one sample page.
 * mainContent wires doneButtonContent, settingsButtonContent and textContent into the scaffold
 * inside a full-size Column. As object properties, each lambda is built once and the same instance
 * is reused.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal object ComposableSingletons {
    object PribedorPageScaffoldKt {
        /**
         * Each empty lambda renders nothing, and the BoxScope ones fill box-scoped slots the same
         * way.
         */
        val emptyContent: @Composable () -> Unit = {}
        val emptyContent2: @Composable () -> Unit = {}
        val emptyBoxContent: @Composable BoxScope.() -> Unit = {}
        val emptyContent3: @Composable () -> Unit = {}
        val emptyContent4: @Composable () -> Unit = {}
        val emptyContent5: @Composable () -> Unit = {}
        val emptyBoxContent2: @Composable BoxScope.() -> Unit = {}
        val emptyContent6: @Composable () -> Unit = {}

        // The click handler passed in by the scaffold is ignored here.
        val doneButtonContent: @Composable RowScope.(onClick: () -> Unit) -> Unit = {
            DoneButton("ADD", { })
        }

        /**
         * Unlike doneButtonContent, this forwards the scaffold's handler, so a click reaches the
         * caller's onSettings.
         */
        val settingsButtonContent: @Composable RowScope.(onClick: () -> Unit) -> Unit = { onClick ->
            SettingsButton(onClick)
        }

        val cancelButton: @Composable (onClick: () -> Unit) -> Unit = { onClick ->
            CancelButton(onClick)
        }

        /**
         * Same body as cancelButton, so both render identically.
         */
        val cancelButtonAlt: @Composable (onClick: () -> Unit) -> Unit = { onClick ->
            CancelButton(onClick)
        }

        /**
         * Fills the space the scaffold provides, so the single label sits at the top-start corner.
         */
        val textContent: @Composable () -> Unit = {
            Column(modifier = Modifier.fillMaxSize()) {
                Text(text = "content")
            }
        }

        /**
         * Reads the sibling properties above when it runs.
         */
        val mainContent: @Composable () -> Unit = {
            Column(modifier = Modifier.fillMaxSize()) {
                // onBack, onDone and onSettings are empty lambdas, so those actions do nothing in
                // this scaffold.
                PribedorPageScaffold(
                    title = "Test Something",
                    onBack = { },
                    backgroundColor = Color.Blue,
                    doneButton = doneButtonContent,
                    onDone = { },
                    settingsButton = settingsButtonContent,
                    onSettings = { },
                    content = textContent
                )
            }
        }
    }
}
