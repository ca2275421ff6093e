/*
 * Deletes a device image through the repository as an injectable use case, then emits a single
 * Unit on the flow collector.
 */
package app.pribedor.v2.domain.usecase.deviceimages

import android.content.Context
import android.net.Uri
import app.pribedor.v2.data.repository.deviceimages.DeviceImagesRepository
import app.pribedor.v2.domain.usecase.LocalUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector

class DeleteDeviceImage @Inject constructor(
    internal val repository: DeviceImagesRepository
) : LocalUseCase<DeleteDeviceImage.Params, Unit>() {

    override suspend fun FlowCollector<Unit>.execute(params: Params) {
        repository.deleteImage(
            context = params.context,
            uri = params.uri
        )

        // This line is reached only if deleteImage returns normally, so the emitted Unit marks
        // completion.
        emit(Unit)
    }

    data class Params(
        val context: Context,
        val uri: Uri
    )
}
