/*
 * Shows a screen that opens the native image picker straight away. When a file is chosen, it sends
 * an UploadImage event to the date planner view model and navigates back.
 */
package app.pribedor.v2.presentation.dateplanner.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember

import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.components.imagepicker.NativeImagePicker
import app.pribedor.v2.presentation.dateplanner.DatePlannerEvent
import app.pribedor.v2.presentation.dateplanner.DatePlannerViewModel

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import java.io.File

@Composable
fun DatePlannerPhotoUploaderRoot(
    navigator: DestinationsNavigator,
    viewModel: DatePlannerViewModel,
) {
    // Keyed on viewModel and navigator, so the picker gets the same callback across recompositions
    // and a new one only when either instance changes.
    val onImagePicked = remember(viewModel, navigator) {
        { file: File ->
            viewModel.onTriggerEvent(DatePlannerEvent.UploadImage(file))
            navigator.navigateBack()
        }
    }
    NativeImagePicker(
        onPhotoSelected = onImagePicked
    ) { _, pick, _ ->
        // Opens the picker as soon as this screen is shown
        LaunchedEffect(viewModel) {
            // Keyed on viewModel, so a recomposition does not reopen the picker; it reopens only
            // if a different view model instance is passed in.
            pick()
        }
    }
}
