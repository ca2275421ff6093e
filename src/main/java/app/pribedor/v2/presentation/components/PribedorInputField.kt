/*
 * Wraps an input control in a themed container with an optional label. The container is clipped to
 * a shape, filled with a background and padded, and the label and content are laid out either
 * stacked vertically or side by side. The background and label colours switch with
 * pribedorDarkMode.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.darkerGray

/**
 * The backgroundColor default is worked out at each call, so it gives darkerGray in dark mode and
 * white otherwise, unless the caller passes a colour.
 */
@Composable
fun PribedorInputField(
    modifier: Modifier = Modifier,
    label: String? = null,
    backgroundColor: Color = if (pribedorDarkMode) darkerGray else Color.White,
    padding: PaddingValues = PaddingValues(PribedorSizes.smallPadding),
    shape: Shape = pribedorShapes.medium,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    useColumn: Boolean = false,
    content: @Composable () -> Unit
) {
    // verticalAlignment is used only by the Row branch and has no effect when useColumn is true.
    if (useColumn) {
        // Clipping comes before background so the fill takes the shape's corners. Padding comes
        // last so the children are inset inside the coloured area.
        Column(
            modifier = modifier
                .clip(shape)
                .background(backgroundColor)
                .padding(padding),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            // When label is null no Text is emitted, so content is the only child.
            if (label != null) {
                Text(
                    text = label,
                    color = if (pribedorDarkMode) Color.White else Color.Black,
                    style = pribedorTypography.bodyLarge
                )
            }
            content()
        }
    } else {
        // With a label present, SpaceBetween places the label at the start edge and the content at
        // the end edge.
        Row(
            modifier = modifier
                .clip(shape)
                .background(backgroundColor)
                .padding(padding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = verticalAlignment,
        ) {
            if (label != null) {
                // The label colour follows the same dark mode check as the background, so it stays
                // readable.
                Text(
                    text = label,
                    color = if (pribedorDarkMode) Color.White else Color.Black,
                    style = pribedorTypography.bodyLarge
                )
            }
            content()
        }
    }
}
