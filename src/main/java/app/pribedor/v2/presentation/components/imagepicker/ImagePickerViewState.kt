/*
 * Image picker screen state: a flow of paged device images that is empty by default, and an
 * optional image file that is null by default.
 */
package app.pribedor.v2.presentation.components.imagepicker

import androidx.paging.PagingData
import app.pribedor.v2.data.model.deviceimages.DeviceImageModel
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

data class ImagePickerViewState(
    val pagedData: Flow<PagingData<DeviceImageModel>> = emptyFlow(),
    val imageFile: File? = null
)
