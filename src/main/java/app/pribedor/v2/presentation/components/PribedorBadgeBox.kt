/*
 * Overlays a count badge on composable content: the content fills a fixed-size Box and a Material
 * 3 badge sits at its top end when the count is positive, and a light and dark preview shows the
 * zero and nonzero cases side by side.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.tooling.preview.PreviewLightDark
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorTypography

/**
 * Shows [content] in a box of [contentSize] with a badge for [count] at its top end, inside the box's bounds.
 * No badge is shown when [count] is not positive.
 */
@Composable
fun PribedorBadgeBox(
    count: Int,
    contentSize: Dp,
    content: @Composable () -> Unit,
) {
    // Sizing the box to contentSize makes TopEnd mean the corner of that square, so the badge sits
    // on the content's edge.
    Box(
        modifier = Modifier.size(contentSize),
        contentAlignment = Alignment.TopStart,
    ) {
        // Content is emitted before the badge, so the badge is drawn on top of it.
        content()
        // Zero or negative counts, such as -1, skip the badge entirely.
        if (count > 0) {
            Badge(
                modifier = Modifier.align(Alignment.TopEnd),
            ) {
                // The number is shown uncapped, so 4 shows "4" and 150 shows "150".
                Text(
                    text = count.toString(),
                    color = Color.White,
                    style = pribedorTypography.bodySmall,
                )
            }
        }
    }
}

@PreviewLightDark
@Composable
private fun PreviewPribedorBadgeBox() =
    PribedorTheme {
        Row(
            modifier = Modifier.Companion.fillMaxWidth().padding(30.dp),
            horizontalArrangement = Arrangement.spacedBy(50.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val size = 45.dp
            // The count of 0 renders the bare image, while the next call shows a badge reading
            // "4".
            PribedorBadgeBox(count = 0, contentSize = size) { FaviconImage(IconPreview, contentSize = size) }
            PribedorBadgeBox(count = 4, contentSize = size) { FaviconImage(IconPreview, contentSize = size) }
        }
    }
