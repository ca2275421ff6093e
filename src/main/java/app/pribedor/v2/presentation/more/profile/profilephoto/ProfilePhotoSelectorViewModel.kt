/*
 * Turns the photo-selector screen's events into state changes. An upload event sets the state to
 * Loading and passes the file to the UploadProfilePicture use case inside safeIOLaunch. A reset
 * event restores the same Data state the constructor starts with.
 */
package app.pribedor.v2.presentation.more.profile.profilephoto

import app.pribedor.network.api.model.Success
import app.pribedor.v2.domain.usecase.user.UploadProfilePicture
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.flowOf

/**
 * The initial state is Data, wrapping a flow that emits one Success built from an empty string.
 */
class ProfilePhotoSelectorViewModel @Inject constructor(
    private val uploadProfilePicture: UploadProfilePicture,
) : MviViewModel<
        ProfilePhotoSelectorViewState,
        BaseViewState<ProfilePhotoSelectorViewState>, ProfilePhotoSelectorEvent
        >(BaseViewState.Data(ProfilePhotoSelectorViewState(flowOf(Success("")))))
{

    override fun onTriggerEvent(eventType: ProfilePhotoSelectorEvent) {
        when (eventType) {
            is ProfilePhotoSelectorEvent.UploadProfilePhoto -> {
                onUpload(eventType.navigator, eventType.file)
            }
            is ProfilePhotoSelectorEvent.Reset -> {
                // Builds a new Data state that replaces whatever state is current, including
                // Loading set by an upload.
                setState(BaseViewState.Data(ProfilePhotoSelectorViewState(flowOf(Success("")))))
            }
        }
    }

    private fun onUpload(navigator: DestinationsNavigator, file: File) {
        safeIOLaunch {
            setState(BaseViewState.Loading)
            // Navigate back once the upload has succeeded
            call(uploadProfilePicture(UploadProfilePicture.Params(file))) {
                navigator.navigateBack()
            }
        }
    }
}
