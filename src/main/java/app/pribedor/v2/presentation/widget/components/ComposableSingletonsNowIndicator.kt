/*
 * Builds Glance preview content for the now indicator: a full-size Column that centers a
 * NowIndicator vertically. It also holds a row layout made of a dot and a divider, both drawn in
 * black by day and white by night. Each piece is a composable lambda stored in a val, so the
 * previews and rows reuse the same instances.
 */
package app.pribedor.v2.presentation.widget.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.RowScope
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.size
import androidx.glance.unit.ColorProvider

import app.pribedor.v2.presentation.components.PribedorSizes

// Sample content showing the now indicator centered in a full-size column.
internal object ComposableSingletonsNowIndicator {
    /**
     * The dot is drawn entirely by its modifier, so it needs no children.
     */
    internal val emptyBoxContent: @Composable () -> Unit = {
        /* no-op */
    }

    /**
     * Draws a dot followed by a 1 dp line. Both use a day/night ColorProvider, so they switch
     * between black and white with the system theme. The dot's corner radius equals its own size,
     * which is at least half of each side, so the square is rounded as far as it can go.
     */
    internal val nowIndicatorRowContent: @Composable RowScope.() -> Unit = {
        val dotModifier: GlanceModifier =
            GlanceModifier
                .background(
                    colorProvider = ColorProvider(
                        day = Color.Black,
                        night = Color.White,
                    )
                )
                .cornerRadius(radius = PribedorSizes.nowIndicatorSize)
                .size(size = PribedorSizes.nowIndicatorSize)
        Box(
            modifier = dotModifier,
            content = emptyBoxContent,
        )
        val modifier: GlanceModifier =
            GlanceModifier
                .fillMaxWidth()
        val color: ColorProvider =
            ColorProvider(
                day = Color.Black,
                night = Color.White,
            )
        PribedorDivider(
            modifier = modifier,
            thickness = 1.dp,
            color = color,
        )
    }

    /**
     * Stretches the indicator across the column so its line spans the full width.
     */
    internal val nowIndicatorColumnContent: @Composable ColumnScope.() -> Unit = {
        val modifier: GlanceModifier =
            GlanceModifier.fillMaxWidth()
        NowIndicator(modifier = modifier)
    }

    /**
     * Because the column fills all available space and centers its content vertically, the
     * indicator sits at mid-height.
     */
    internal val nowIndicatorPreview: @Composable () -> Unit = {
        val modifier: GlanceModifier =
            GlanceModifier
                .fillMaxSize()
        Column(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
            content = nowIndicatorColumnContent,
        )
    }
}
