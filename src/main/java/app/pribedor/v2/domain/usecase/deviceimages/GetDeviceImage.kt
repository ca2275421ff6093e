/*
 * Fetches the model of one device image from the repository by its Uri, as an injectable use case
 * whose result is a DeviceImageModel.
 */
package app.pribedor.v2.domain.usecase.deviceimages

import android.content.Context
import android.net.Uri
import app.pribedor.v2.data.model.deviceimages.DeviceImageModel
import app.pribedor.v2.data.repository.deviceimages.DeviceImagesRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject

class GetDeviceImage @Inject constructor(
    internal val repository: DeviceImagesRepository
) : ReturnUseCase<GetDeviceImage.Params, DeviceImageModel>() {

    /**
     * Whatever getImage returns or throws passes through without any handling here.
     */
    override suspend fun execute(params: Params) =
        repository.getImage(
            context = params.context,
            uri = params.uri
        )

    data class Params(
        val context: Context,
        val uri: Uri
    )
}
