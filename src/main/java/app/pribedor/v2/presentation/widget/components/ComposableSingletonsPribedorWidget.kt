package app.pribedor.v2.presentation.widget.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.width

/**
 * Empty slot that the widget preview passes as its buttons.
 */
internal val pribedorWidgetEmptyContent: @Composable () -> Unit = {  }
/**
 * Column body that adds no children, so the preview column stays blank.
 */
internal val pribedorWidgetEmptyColumnContent: @Composable ColumnScope.() -> Unit = {  }
// Preview body: an empty column 300dp wide.
internal val pribedorWidgetPreviewColumn: @Composable () -> Unit = {
    Column(modifier = GlanceModifier.width(300.dp), content = pribedorWidgetEmptyColumnContent)
}
/**
 * Shows the widget with false as its first argument, a sample name, an empty buttons slot and the
 * blank 300dp column.
 */
internal val pribedorWidgetPreview: @Composable () -> Unit = {
    PribedorWidget(false, title = "My widget", buttons = pribedorWidgetEmptyContent, content = pribedorWidgetPreviewColumn)
}
