/*
 * Resolves a device image's Uri to a File through the repository, as an injectable use case taking
 * a Context and a Uri.
 */
package app.pribedor.v2.domain.usecase.deviceimages

import android.content.Context
import android.net.Uri
import app.pribedor.v2.data.repository.deviceimages.DeviceImagesRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import java.io.File
import javax.inject.Inject

class GetDeviceImageFile @Inject constructor(
    internal val repository: DeviceImagesRepository
) : ReturnUseCase<GetDeviceImageFile.Params, File>() {

    /**
     * There is no error handling here, so a failure in getImageFile reaches the caller.
     */
    override suspend fun execute(params: Params) =
        repository.getImageFile(
            context = params.context,
            uri = params.uri
        )

    data class Params(
        val context: Context,
        val uri: Uri
    )
}
