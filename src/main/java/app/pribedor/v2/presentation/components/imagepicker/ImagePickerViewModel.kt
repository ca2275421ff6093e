/*
 * Drives an image picker screen. It loads paged device images into the view state, creates a new
 * image URI for the camera, then either selects or deletes that image, and fetches a file for a
 * chosen URI. The URI from requestNewDeviceImage is kept in newDeviceImageUriFlow, and
 * selectLastCameraImage and deleteLastCameraImage do nothing while it is null. Loading images
 * replaces the state with Data that holds only the paged flow, while a fetched file is merged into
 * the current state with copy.
 */
package app.pribedor.v2.presentation.components.imagepicker

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.pribedor.v2.data.model.deviceimages.DeviceImageModel
import app.pribedor.v2.domain.usecase.deviceimages.CreateNewDeviceImage
import app.pribedor.v2.domain.usecase.deviceimages.DeleteDeviceImage
import app.pribedor.v2.domain.usecase.deviceimages.GetDeviceImage
import app.pribedor.v2.domain.usecase.deviceimages.GetDeviceImageFile
import app.pribedor.v2.domain.usecase.deviceimages.GetDeviceImages
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ImagePickerViewModel @Inject constructor(
    private val getDeviceImages: GetDeviceImages,
    private val getDeviceImage: GetDeviceImage,
    private val deleteDeviceImage: DeleteDeviceImage,
    private val createNewDeviceImage: CreateNewDeviceImage,
    private val getDeviceImageFile: GetDeviceImageFile
): MviViewModel<ImagePickerViewState, BaseViewState<ImagePickerViewState>, ImagePickerEvent>(
    BaseViewState.Loading
)
{
    /**
     * Pages hold 25 items and placeholders are on. The initial load equals the page size, so the
     * first load fetches 25 items rather than a larger first batch.
     */
    private val config = PagingConfig(pageSize = 25, enablePlaceholders = true, initialLoadSize = 25)

    /**
     * Holds the URI of the last image created for the camera. It is null until
     * requestNewDeviceImage emits, and nothing here clears it, so later select or delete calls
     * reuse the last URI.
     */
    private val _newDeviceImageUriFlow: MutableStateFlow<Uri?> = MutableStateFlow(null)
    val newDeviceImageUriFlow: StateFlow<Uri?> = _newDeviceImageUriFlow.asStateFlow()

    override fun onTriggerEvent(event: ImagePickerEvent) {
        when (event) {
            is ImagePickerEvent.LoadImages -> onLoadImages(event.context)
            is ImagePickerEvent.GetImageFile -> onGetImageFile(event.context, event.uri)
        }
    }

    fun selectLastCameraImage(
        context: Context,
        onPhotoSelected: (DeviceImageModel) -> Unit
    ) {
        safeLaunch(
            block = {
                newDeviceImageUriFlow.value?.also { uri ->
                    val params = GetDeviceImage.Params(context, uri)
                    // A non-null image is passed to the caller, and a null one leads to deleting
                    // the entry at that URI. Either way the list is reloaded. The delete runs in
                    // its own launch, so the reload does not wait for it.
                    getDeviceImage(params = params).collect { response ->
                        if (response != null) {
                            onPhotoSelected(response)
                        } else {
                            deleteLastCameraImage(context)
                        }
                        onTriggerEvent(ImagePickerEvent.LoadImages(context))
                    }
                }
            }
        )
    }

    fun deleteLastCameraImage(context: Context) {
        safeLaunch(
            block = {
                newDeviceImageUriFlow.value?.also { uri ->
                    val params = DeleteDeviceImage.Params(context = context, uri = uri)
                    deleteDeviceImage(params = params)
                }
            }
        )
    }

    private fun onLoadImages(
        context: Context
    ) {
        safeLaunch(
            block = {
                setState(BaseViewState.Loading)
                val params = GetDeviceImages.Params(context = context, pagingConfig = config)
                val pagingData = getDeviceImages(params = params).cachedIn(viewModelScope)
                setState(
                    newState = BaseViewState.Data(
                        value = ImagePickerViewState(
                            pagedData = pagingData
                        )
                    )
                )
            }
        )
    }

    fun requestNewDeviceImage(
        context: Context,
        onSuccess: (uri: Uri) -> Unit
    ) {
        safeIOLaunch(
            block = {
                val params = CreateNewDeviceImage.Params(context)
                createNewDeviceImage(params = params).collect {
                    // The URI is stored before onSuccess runs, so a later selectLastCameraImage or
                    // deleteLastCameraImage call can read it.
                    _newDeviceImageUriFlow.emit(it)
                    onSuccess(it)
                }
            }
        )
    }

    fun onGetImageFile(context: Context, uri: Uri) {
        safeLaunch(
            block = {
                val params = GetDeviceImageFile.Params(context = context, uri = uri)
                call(getDeviceImageFile(params = params)) {
                    // Copying the current data state keeps pagedData while setting imageFile. The
                    // empty ImagePickerViewState is the value passed to dataStateOr as its
                    // fallback.
                    val state = dataStateOr(ImagePickerViewState())
                    setState(
                        BaseViewState.Data(
                            value = state.copy(imageFile = it)
                        )
                    )
                }
            }
        )
    }
}
