/*
 * Shows the profile photo picker screen inside a scaffold with a back action, choosing the body
 * from the view model's current state: a centered loader, an error view, an empty view, or the
 * native image picker. Once the user picks a file, the page forwards it as an upload event that
 * carries the navigator, then navigates back.
 */
package app.pribedor.v2.presentation.more.profile.profilephoto

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.components.PribedorSheetScaffold
import app.pribedor.v2.presentation.components.EmptyView
import app.pribedor.v2.presentation.components.LoadingView
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.components.imagepicker.NativeImagePicker
import app.pribedor.v2.presentation.framework.BaseViewState
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator
import java.io.File

@Composable
fun ProfilePhotoSelectorRoot(
    navigator: DestinationsNavigator,
    viewModel: ProfilePhotoSelectorViewModel = hiltViewModel(),
) {
    // Recomposes the screen each time the view model's state flow emits a new value.
    val state by viewModel.uiState.collectAsState()

    PribedorSheetScaffold(
        title = stringResource(R.string.select_a_photo),
        onBack = remember(navigator) { { navigator.navigateBack() } },
        withVerticalScroll = false,
    ) {
        // Binding the delegated state to a local lets the branches below read state-specific
        // fields such as throwable.
        when (val currentState = state) {
            is BaseViewState.Loading -> {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    LoadingView()
                }
            }

            is BaseViewState.Error -> {
                // The error view's action sends a Reset event to the view model.
                ErrorView(
                    throwable = currentState.throwable,
                    navigator = navigator,
                    action = remember(viewModel) {
                        { viewModel.onTriggerEvent(ProfilePhotoSelectorEvent.Reset) }
                    },
                )
            }

            is BaseViewState.Empty -> {
                EmptyView()
            }

            is BaseViewState.Data -> {
                // Built once per view model and navigator pair, so the page receives a stable
                // callback across recompositions.
                val onPhotoSelected = remember(viewModel, navigator) {
                    { file: File ->
                        viewModel.onTriggerEvent(
                            ProfilePhotoSelectorEvent.UploadProfilePhoto(navigator = navigator, file = file),
                        )
                    }
                }
                ProfilePhotoSelectorPage(
                    navigator = navigator,
                    onPhotoSelected = onPhotoSelected,
                )
            }
        }
    }
}

@Composable
fun ProfilePhotoSelectorPage(
    navigator: DestinationsNavigator,
    onPhotoSelected: (File) -> Unit,
) {
    // Hand the picked file on, then close the sheet
    val onImagePicked = remember(onPhotoSelected, navigator) {
        { file: File ->
            onPhotoSelected(file)
            // Runs after the upload event has been sent, so the file is handed over before the
            // screen is left.
            navigator.navigateBack()
        }
    }
    // The trailing three-argument callback is given an empty body, so those values are ignored.
    NativeImagePicker(onPhotoSelected = onImagePicked) { _, _, _ -> }
}

@Preview
@Composable
private fun PreviewProfilePhotoSelectorPage() {
    // A no-op navigator and an empty callback let the page render without a view model.
    PribedorTheme {
        ProfilePhotoSelectorPage(
            navigator = EmptyDestinationsNavigator,
            onPhotoSelected = {},
        )
    }
}
