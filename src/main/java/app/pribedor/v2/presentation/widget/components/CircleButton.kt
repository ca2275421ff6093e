/*
 * Draws a tappable round icon button for a Glance widget, with an optional small caption under it.
 * The whole column, caption included, carries the click action. The icon is tinted with iconColor
 * and sits on a circle filled with color, and both colors default to day and night pairs.
 */
package app.pribedor.v2.presentation.widget.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.glance.Image
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.background
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import app.pribedor.v2.app.theme.pink
import app.pribedor.v2.presentation.components.PribedorSizes

@Composable
fun CircleButton(
    iconRes: Int,
    iconColor: ColorProvider = ColorProvider(day = Color.Black, night = Color.White),
    label: String? = null,
    color: ColorProvider = ColorProvider(day = pink, night = pink),
    onClick: Action
) {
    Column(
        modifier = GlanceModifier
            .clickable(onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Using the box size as the corner radius makes the square render as a circle.
        Box(
            modifier = GlanceModifier
                .size(PribedorSizes.smallLogoSize)
                .background(color)
                .cornerRadius(PribedorSizes.smallLogoSize),
            contentAlignment = Alignment.Center
        ) {
            Image(
                provider = ImageProvider(iconRes),
                contentDescription = label,
                modifier = GlanceModifier.size(PribedorSizes.smallIconSize),
                colorFilter = ColorFilter.tint(iconColor)
            )
        }
        if (label != null) {
            // The caption is 10 sp, and its color is fixed to black by day and white by night
            // regardless of iconColor.
            Text(
                text = label,
                style = TextStyle(
                    color = ColorProvider(day = Color.Black, night = Color.White),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Normal
                )
            )
        }
    }
}
