/*
 * Draws a round checkbox for a Glance app widget. An outer disc in the given color is the tap
 * target. An inner disc is filled and shows a check mark only when checked.
 */
package app.pribedor.v2.presentation.widget.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.Action
import androidx.glance.action.action
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.color.ColorProvider
import app.pribedor.R

/**
 * The checkbox keeps no state. A tap only runs onChecked, and the look changes only when the
 * caller passes a new checked value. The default action does nothing.
 */
@Composable
fun PribedorCheckbox(
    background: Color,
    size: Dp = 24.dp,
    checked: Boolean = false,
    onChecked: Action = action { },
) {
    // A corner radius equal to size makes the box round. Padding of size/8 leaves a ring: at 24dp
    // that is a 3dp ring around an 18dp inner disc.
    Box(
        modifier = GlanceModifier
            .size(size)
            .background(background)
            .cornerRadius(size)
            .padding(size.div(8f))
            .clickable(onChecked)
        ,
        contentAlignment = Alignment.Center,
    ) {
        // When checked, the disc takes the ring's color in both light and dark mode, so they merge
        // into one solid circle. When unchecked, it is white in light mode and black in dark mode.
        Box(
            modifier = GlanceModifier
                .fillMaxSize()
                .background(if(checked) { ColorProvider(background, background) } else { ColorProvider(Color.White, Color.Black)})
                .cornerRadius(size),
            contentAlignment = Alignment.Center
        ) {
            // The icon is drawn only in the checked state, so an unchecked box shows a plain disc.
            if(checked) Image(
                provider = ImageProvider(R.drawable.ic_check),
                contentDescription = "checked",
            )
        }
    }
}

@Preview
@Composable
fun PreviewPribedorCheckbox() {
    GlanceTheme { }
}
