/*
 * Thin composable slots around shared UI: a back button that forwards its click, a one-shot image
 * picker launch, and the photo selector page wired to a navigator that goes nowhere.
 */
package app.pribedor.v2.presentation.more.profile.profilephoto

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import app.pribedor.v2.presentation.components.BackButton

import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator

@Composable
internal fun BackButtonSlot(onClick: () -> Unit) {
    BackButton(onClick)
}

// Opens the native image picker once, as soon as this slot enters composition.
@Composable
internal fun LaunchPickerSlot(
    isImagePickerVisible: Boolean,
    launchNativeImagePicker: () -> Unit,
    onError: () -> Unit
) {
    // Keyed on Unit, so recomposition never restarts it; the picker relaunches only if this slot
    // leaves and re-enters composition.
    LaunchedEffect(Unit) {
        launchNativeImagePicker()
    }
}

@Composable
internal fun PageSlot() {
    ProfilePhotoSelectorPage(
        navigator = EmptyDestinationsNavigator,
        onPhotoSelected = {},
    )
}
