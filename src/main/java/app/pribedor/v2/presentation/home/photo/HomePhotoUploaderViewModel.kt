/*
 * Turns upload events into calls of the upload use case and shows Loading while the call runs.
 * onTriggerEvent picks the handler by event type, and onUploadHomeImage does the work inside an IO
 * launch.
 */
package app.pribedor.v2.presentation.home.photo

import app.pribedor.v2.domain.usecase.home.UploadHomeImage
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel

import java.io.File

import javax.inject.Inject

class HomePhotoUploaderViewModel @Inject constructor(
    private val uploadHomeImage: UploadHomeImage
) : MviViewModel<HomePhotoUploaderViewState, BaseViewState<HomePhotoUploaderViewState>, HomePhotoUploaderEvent>(
    BaseViewState.Data(HomePhotoUploaderViewState())
) {
    override fun onTriggerEvent(event: HomePhotoUploaderEvent) {
        when (event) {
            is HomePhotoUploaderEvent.UploadHomeImage -> onUploadHomeImage(event.file)
        }
    }

    private fun onUploadHomeImage(file: File) {
        safeIOLaunch {
            // Read before the switch to Loading so the earlier data can be put back afterwards.
            val state = dataStateOr(HomePhotoUploaderViewState())
            setState(BaseViewState.Loading)
            val flow = uploadHomeImage(
                UploadHomeImage.Params(
                    file = file
                )
            )
            call(flow) {
                safeLaunch {
                    // Puts back the state captured before loading.
                    setState(BaseViewState.Data(state))
                }
            }
        }
    }
}
