package app.pribedor.v2.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp

import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.presentation.components.extimage.ExternalImage

/**
 * Favicon address used by previews; the same one IconBadge falls back to.
 */
internal const val IconPreview = "https://assets.appmaker.example/img/icons/favicon512.png"

/**
 * A site's favicon at [url], clipped to a circle of [contentSize].
 */
@Composable
fun FaviconImage(url: String?, contentSize: Dp, modifier: Modifier = Modifier) {
    ExternalImage(
        imageUrl = url,
        placeholders = false,
        modifier = modifier
            .size(contentSize)
            .clip(CircleShape),
    )
}

/**
 * Stand-in picture for previews: a plain grey disc.
 */
@Composable
fun PreviewImage(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .size(PribedorSizes.largeImageSize)
            .background(grey, CircleShape),
    )
}
