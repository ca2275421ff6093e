/*
 * Builds a checkbox preview: one lambda emits two pink PribedorCheckbox calls, and another stacks
 * them in a Column.
 */
package app.pribedor.v2.presentation.widget.components

import androidx.compose.runtime.Composable
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import app.pribedor.v2.app.theme.pink

// Preview items: one checkbox with default state and one checked checkbox.
internal val pribedorCheckboxPreviewItems: @Composable ColumnScope.() -> Unit = {
        PribedorCheckbox(background = pink)
        PribedorCheckbox(checked = true, background = pink)
}
/**
 * Invokes the items inside a new lambda, which renders the same as passing the value to Column
 * directly.
 */
internal val pribedorCheckboxPreview: @Composable () -> Unit = {
  Column(
        content = { pribedorCheckboxPreviewItems() }
    )
}
