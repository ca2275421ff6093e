/*
 * Draws a red "now" marker as one row of a dot, a bar and a second dot, and the preview shows it
 * alone inside GlanceTheme.
 */
package app.pribedor.v2.presentation.widget.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.size
import androidx.glance.preview.ExperimentalGlancePreviewApi
import androidx.glance.preview.Preview

@Composable
fun NowIndicator(
    modifier: GlanceModifier = GlanceModifier
) {
    // Vertical centering matters because the bar is 12dp tall and each dot 8dp, so each dot sits
    // (12 - 8) / 2 = 2dp below the bar's top edge. The red is a fixed opaque color, so the marker
    // looks the same in light and dark mode.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Left dot (8dp with 4dp radius)
        Box(
            modifier = GlanceModifier
                .size(8.dp)
                .cornerRadius(4.dp)
                .background(Color(0xFFFF0000))
        ) {}

        // Center line (12dp height, full width)
        Box(
            modifier = GlanceModifier
                .fillMaxWidth()
                .height(12.dp)
                .background(Color(0xFFFF0000))
        ) {}

        // Right dot (8dp with 4dp radius)
        Box(
            modifier = GlanceModifier
                .size(8.dp)
                .cornerRadius(4.dp)
                .background(Color(0xFFFF0000))
        ) {}
    }
}

@OptIn(ExperimentalGlancePreviewApi::class)
@Preview(widthDp = 300, heightDp = 100)
@Composable
fun NowIndicatorPreview() {
    GlanceTheme {
        NowIndicator()
    }
}
