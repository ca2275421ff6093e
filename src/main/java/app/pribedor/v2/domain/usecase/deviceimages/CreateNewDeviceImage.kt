/*
 * Exposes the repository's image creation as an injectable use case, returning the Uri the
 * repository yields for a given Context.
 */
package app.pribedor.v2.domain.usecase.deviceimages

import android.content.Context
import android.net.Uri
import app.pribedor.v2.data.repository.deviceimages.DeviceImagesRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject

class CreateNewDeviceImage @Inject constructor(
    internal val repository: DeviceImagesRepository
) : ReturnUseCase<CreateNewDeviceImage.Params, Uri>() {

    /**
     * The Uri result type is fixed by the superclass's second type argument.
     */
    override suspend fun execute(params: Params) =
        repository.createImage(params.context)

    data class Params(
        val context: Context
    )
}
