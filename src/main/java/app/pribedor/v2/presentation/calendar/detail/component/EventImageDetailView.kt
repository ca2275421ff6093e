/*
 * Shows an event's photo as a labeled read-only field, or shows nothing when there is no URL. The
 * URL goes into PribedorReadOnlyField's custom value slot, which holds a rounded 16:9 box with an
 * ExternalImage inside. The preview flags pass through unchanged to ExternalImage.
 */
package app.pribedor.v2.presentation.calendar.detail.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark

import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.presentation.components.PribedorReadOnlyField
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.extimage.ExternalImage

@Composable
fun EventImageDetailView(
    imageUrl: String?,
    modifier: Modifier = Modifier,
    previewMode: Boolean = false,
    previewImage: Painter? = null,
) {
    // A null URL leaves out the whole field, label included, but an empty string still renders it.
    if (imageUrl != null) {
        // The value is null because the content comes from valueComp. In the box, the top padding
        // comes after aspectRatio, so it eats into the 16:9 height. The clip then rounds only the
        // padded inner area.
        PribedorReadOnlyField(
            label = stringResource(R.string.photo),
            value = null,
            modifier = modifier,
            valueComp = {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(16f / 9f)
                        .padding(top = PribedorSizes.padding)
                        .clip(RoundedCornerShape(PribedorSizes.mediumShape)),
                    contentAlignment = Alignment.Center,
                ) {
                    // Crop lets the photo fill that area whatever its own shape, cutting off any
                    // overflow.
                    ExternalImage(
                        modifier = Modifier
                            .fillMaxWidth(),
                        imageUrl = imageUrl,
                        contentScale = ContentScale.Crop,
                        placeholders = true,
                        previewMode = previewMode,
                        previewImage = previewImage,
                    )
                }
            },
        )
    }
}

/**
 * Renders in both light and dark themes, with previewMode on and a bundled drawable as the image.
 */
@PreviewLightDark
@Composable
private fun PreviewEventImageDetailView() {
    PribedorTheme {
        EventImageDetailView(
            imageUrl = "https://example.com/image.jpg",
            previewMode = true,
            previewImage = painterResource(R.drawable.date_memory_cover),
        )
    }
}
