/*
 * Draws a thin line as a widget divider, either horizontal across the full width or vertical at
 * the given thickness. The default color is gray in both light and dark mode.
 */
package app.pribedor.v2.presentation.widget.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.background
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.width
import androidx.glance.unit.ColorProvider

@Composable
fun PribedorDivider(
    modifier: GlanceModifier = GlanceModifier,
    thickness: Dp = 0.5.dp,
    color: ColorProvider = ColorProvider(Color.Gray, Color.Gray),
    isVertical: Boolean = false,
) {
    // The caller's modifier is applied first, then the line's own size and color. A vertical line
    // sets only its width, so its height must come from the passed modifier or the layout.
    Box(
        modifier = modifier.then(
            if(isVertical)  GlanceModifier
                .width(thickness)
                .background(color)
            else GlanceModifier
                .fillMaxWidth()
                .height(thickness)
                .background(color)
        )
    ) {}
}

@Preview
@Composable
fun PribedorDividerPreview() {
    GlanceTheme { }
}
