/*
 * Shows an image from a URL in Compose and picks one of three paths: preview mode draws a supplied
 * painter, a null URL shows a gray box with a camera icon, and any other URL loads through Coil.
 * The network path gets a Hilt view model and starts its subscription once per view model
 * instance. It then reads a per-URL change timestamp from the view model's state. That timestamp
 * keys the request so a change rebuilds it, while the cache keys stay tied to the URL's etag. A
 * local flag keeps the placeholder visible until the load finishes.
 */
package app.pribedor.v2.presentation.components.extimage

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.pribedor.R
import app.pribedor.v2.presentation.ext.placeholder
import app.pribedor.v2.presentation.framework.BaseViewState
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * The placeholders flag forces the placeholder on in every path, whatever the load state.
 */
@Composable
internal fun ExternalImage(
    imageUrl: String?,
    placeholders: Boolean,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    error: Painter? = null,
    previewMode: Boolean = false,
    previewImage: Painter? = null
) {
    if (previewMode) {
        // In preview mode a null previewImage draws nothing at all.
        previewImage?.let {
            Image(
                painter = previewImage,
                contentDescription = null,
                modifier = modifier
                    .placeholder(
                        visible = placeholders,
                        shape = RoundedCornerShape(8.dp)
                    ),
                contentScale = contentScale
            )
        }
    } else {
        if (imageUrl == null) {
            // Show a placeholder with a camera icon when no image is provided
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .background(Color.LightGray)
                    .placeholder(
                        visible = placeholders,
                        shape = RoundedCornerShape(8.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_camera),
                    contentDescription = "Camera placeholder",
                    modifier = Modifier.size(48.dp),
                    tint = Color.Gray
                )
            }
        } else {
            val viewModel = hiltViewModel<ExternalImageViewModel>()
            // Keyed on the view model, this runs once per instance. The scope passed is the
            // effect's own, which Compose cancels when this composable leaves composition.
            LaunchedEffect(viewModel) {
                viewModel.onTriggerEvent(ExternalImageEvent.SubscribeToImageChanges(this))
            }
            // Starts true so the placeholder shows until Coil reports a result.
            val placeholderState = remember { mutableStateOf(true) }
            val context = LocalContext.current
            val viewState by viewModel.uiState.collectAsState()
            // Any state other than Data gives a null mapping, so changedAt below falls back to
            // "-".
            val data = viewState as? BaseViewState.Data
            // The data value combined with the image Uri will unlock the refresh of the image
            val imageMapping = data?.value?.imagesChangedAt
            val imageStableId =
                Uri.parse(imageUrl).getQueryParameter("etag")
                    ?: imageUrl
            // The timestamp's string form becomes the key. A URL missing from the mapping gets
            // "-", so it keeps one stable key.
            val changedAt = imageMapping?.get(imageUrl)?.toString() ?: "-"
            // When changedAt changes, Compose discards this block and builds it again, creating a
            // new request and a new AsyncImage so the image loads again.
            key(changedAt) {
                val imageRequest = ImageRequest.Builder(context)
                    .diskCacheKey(imageStableId)
                    .memoryCacheKey(imageStableId)
                    .data(imageUrl)
                    .build()
                val isLoading = placeholders || placeholderState.value
                // Both success and error clear the flag, so the placeholder also stops on failure.
                // The error painter, if one is given, is shown then.
                AsyncImage(
                    model = imageRequest,
                    contentDescription = null,
                    modifier = modifier
                        .placeholder(
                            visible = isLoading,
                            shape = RoundedCornerShape(8.dp)
                        ),
                    error = error,
                    onSuccess = { placeholderState.value = false },
                    onError = { placeholderState.value = false },
                    contentScale = contentScale
                )
            }
        }
    }

}

@PreviewLightDark
@Composable
fun ExternalImagePreview() {
    // Preview mode draws the painter directly, so no view model or network request is needed.
    ExternalImage(
        imageUrl = "https://example.com/image.jpg",
        placeholders = false,
        modifier = Modifier,
        contentScale = androidx.compose.ui.layout.ContentScale.Crop,
        error = null,
        previewMode = true,
        previewImage = painterResource(id = app.pribedor.R.drawable.date_memory_cover)
    )
}

@PreviewLightDark
@Composable
fun ExternalImagePreviewNoImage() {
    // A null URL with preview mode off takes the camera-icon branch, which also needs no view
    // model.
    ExternalImage(
        imageUrl = null,
        placeholders = false,
        modifier = Modifier,
        contentScale = androidx.compose.ui.layout.ContentScale.Crop,
        error = null,
        previewMode = false
    )
}
