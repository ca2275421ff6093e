/*
 * Shows a photo-selection card: a 16:9 image area with two equal-width text buttons underneath.
 * PhotoPickerCard only draws the layout and forwards button taps to the callbacks it is given.
 * PhotoPicker supplies those callbacks. Outside preview mode it wraps the card in
 * NativeImagePicker and wires the launchers that NativeImagePicker passes in to the two buttons.
 * In preview mode it uses empty actions instead.
 */
package app.pribedor.v2.presentation.components.imagepicker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.pribedor.R
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.pink
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.PribedorTextButton
import app.pribedor.v2.presentation.components.extimage.ExternalImage

import java.io.File

/**
 * Holds no state and does no picking of its own. Tapping a button only invokes onSelectPhoto or
 * onUseCamera, so any real behaviour comes from the caller.
 */
@Composable
fun PhotoPickerCard(
    imageUrl: String?,
    onSelectPhoto: () -> Unit,
    onUseCamera: () -> Unit,
    modifier: Modifier = Modifier,
    previewMode: Boolean = false,
    previewImage: Painter? = null
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The aspect ratio fixes the height from the width, so a 320dp-wide card gets a 180dp-tall
        // image area. Clipping to the rounded shape trims the cropped image's corners to match.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .clip(RoundedCornerShape(PribedorSizes.mediumShape)),
            contentAlignment = Alignment.Center
        ) {
            // previewMode and previewImage are forwarded unchanged, so preview rendering behaves
            // the same way as in the image component.
            ExternalImage(
                imageUrl,
                false,
                Modifier.fillMaxWidth(),
                ContentScale.Crop,
                previewMode = previewMode,
                previewImage = previewImage
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = PribedorSizes.padding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both buttons have weight 1f, so they split the width left after the spacer equally.
            // With a 320dp row and a spacer of width p, each gets (320 − p) / 2.
            PribedorTextButton(
                text = stringResource(R.string.select_photo),
                onClick = onSelectPhoto,
                modifier = Modifier.weight(1f),
                textStyle = pribedorTypography.bodyLarge.copy(textDecoration = TextDecoration.None),
                textColor = pink
            )
            Spacer(modifier = Modifier.width(PribedorSizes.padding))
            PribedorTextButton(
                text = stringResource(R.string.use_camera),
                onClick = onUseCamera,
                modifier = Modifier.weight(1f),
                textStyle = pribedorTypography.bodyLarge.copy(textDecoration = TextDecoration.None),
                textColor = pink
            )
        }
    }
}

/**
 * The onPhotoSelected callback goes to NativeImagePicker, which reports the chosen file as a File.
 * This composable never calls it directly.
 */
@Composable
fun PhotoPicker(
    imageUrl: String?,
    onPhotoSelected: (File) -> Unit,
    modifier: Modifier = Modifier,
    previewMode: Boolean = false,
    previewImage: Painter? = null
) {
    // In preview mode the card is shown with no-op actions instead of the native picker
    if (previewMode) {
        PhotoPickerCard(
            imageUrl = imageUrl,
            onSelectPhoto = {},
            onUseCamera = {},
            modifier = modifier,
            previewMode = true,
            previewImage = previewImage
        )
        // Returning here keeps NativeImagePicker out of composition entirely while in preview
        // mode.
        return
    }

    // The first lambda parameter is ignored. The card here is given no previewMode, so it uses its
    // default of false while still receiving previewImage.
    NativeImagePicker(
        onPhotoSelected = onPhotoSelected,
        errorIconSize = 48.dp,
        errorIconPadding = 24.dp
    ) { _, launchPicker, launchCamera ->
        PhotoPickerCard(
            imageUrl = imageUrl,
            onSelectPhoto = launchPicker,
            onUseCamera = launchCamera,
            modifier = modifier,
            previewImage = previewImage
        )
    }
}

/**
 * Renders the card alone with a local drawable as previewImage and empty button actions.
 */
@Preview
@Composable
fun PhotoPickerCardPreview() {
    PhotoPickerCard(
        imageUrl = "https://example.com/image.jpg",
        onSelectPhoto = {},
        onUseCamera = {},
        previewMode = true,
        previewImage = painterResource(id = R.drawable.date_memory_cover)
    )
}

/**
 * Because previewMode is true, this goes through PhotoPicker's early-return branch, not through
 * NativeImagePicker.
 */
@Preview
@Composable
fun PhotoPickerPreview() {
    PhotoPicker(
        imageUrl = "https://example.com/image.jpg",
        onPhotoSelected = {},
        previewMode = true,
        previewImage = painterResource(id = R.drawable.date_memory_cover)
    )
}
