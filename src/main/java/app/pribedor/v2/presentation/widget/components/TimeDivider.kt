package app.pribedor.v2.presentation.widget.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.size
import androidx.glance.unit.ColorProvider
import app.pribedor.v2.presentation.components.PribedorSizes

/**
 * Marks a point in time on the timeline: a round dot followed by a full-width 1dp line, both in
 * the given colour.
 */
@Composable
fun TimeDivider(color: ColorProvider) {
    Row(modifier = GlanceModifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Box(
            modifier = GlanceModifier
                .size(PribedorSizes.nowIndicatorSize)
                .cornerRadius(PribedorSizes.nowIndicatorSize)
                .background(color),
        ) {}
        PribedorDivider(modifier = GlanceModifier.fillMaxWidth(), thickness = 1.dp, color = color)
    }
}
