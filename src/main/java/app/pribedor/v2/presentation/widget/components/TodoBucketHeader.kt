/*
 * Renders a section heading for a bucket of to-dos as one line of small bold text across the full
 * width, with a preview showing a sample label.
 */
package app.pribedor.v2.presentation.widget.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.preview.ExperimentalGlancePreviewApi
import androidx.glance.preview.Preview
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import app.pribedor.v2.presentation.components.PribedorSizes

@Composable
fun TodoBucketHeader(text: String) {
    // Bottom padding on the row separates the heading from whatever follows it, while the text's
    // own vertical padding adds space above and below the label itself.
    Row(
        modifier = GlanceModifier
            .fillMaxWidth()
            .padding(bottom = PribedorSizes.smallPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The day and night colors switch with the system's dark mode, giving black text on light
        // backgrounds and white text on dark ones.
        Text(
            text = text,
            modifier = GlanceModifier.padding(
                vertical = PribedorSizes.extraSmallPadding
            ),
            style = TextStyle(
                color = ColorProvider(
                    day = Color.Black,
                    night = Color.White
                ),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
        )
    }
}

@OptIn(ExperimentalGlancePreviewApi::class)
@Preview(widthDp = 300, heightDp = 100)
@Composable
fun PreviewTodoBucketHeaderLightMode() {
    GlanceTheme {
        TodoBucketHeader(
            text = "Some header"
        )
    }
}
