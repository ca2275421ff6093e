/*
 * Keeps the day timeline label previews as top-level composable lambdas, each built once. The
 * outer preview passes the items lambda to Column as its content, so any change to the items
 * changes what the canvas shows.
 */
package app.pribedor.v2.presentation.widget.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.height
import androidx.glance.layout.width

/**
 * Labels beside a 315dp wide content area, without the partner's column.
 */
internal val dayTimelineLabelsPreviewItems: @Composable ColumnScope.() -> Unit = {
    DayTimelineLabels(dayTimelineContentWidth = 315.dp, showPartnerTimelineLabels = false)
}
// Preview on a white 1080x1920 canvas.
internal val dayTimelineLabelsPreview: @Composable () -> Unit = {
    Column(
        modifier = GlanceModifier.width(1080.dp).height(1920.dp).background(Color.White),
        content = dayTimelineLabelsPreviewItems
    )
}
/**
 * Column-scoped slot that draws PribedorDivider with a bare GlanceModifier, adding no size,
 * padding or background of its own.
 */
internal val dayTimelineLabelsDividerContent: @Composable ColumnScope.() -> Unit = {
    PribedorDivider(modifier = GlanceModifier)
}
