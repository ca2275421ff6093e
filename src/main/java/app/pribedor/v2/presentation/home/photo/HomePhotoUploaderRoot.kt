/*
 * Shows a native image picker that opens at once, hands the chosen file to the view model for
 * upload, and leaves the screen without waiting for the result.
 */
package app.pribedor.v2.presentation.home.photo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.components.imagepicker.NativeImagePicker

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import java.io.File

@Composable
fun HomePhotoUploaderRoot(
    navigator: DestinationsNavigator,
    model: HomePhotoUploaderViewModel = hiltViewModel()
) {
    // Keyed on model and navigator, so recompositions reuse one callback while both stay the same.
    val onImagePicked = remember(model, navigator) {
        { file: File ->
            model.onTriggerEvent(HomePhotoUploaderEvent.UploadHomeImage(file))
            navigator.navigateBack()
        }
    }
    NativeImagePicker(
        onPhotoSelected = onImagePicked
    ) { _, launchNativeImagePicker, _ ->
        // Open the picker as soon as the screen is shown
        LaunchedEffect(model) {
            // Keyed on model, so the picker opens once per view model, not on each recomposition.
            launchNativeImagePicker()
        }
    }
}
