/*
 * Resizes and rotates an on-disk image through DeviceImagesRepository, then passes the bytes to
 * CreateUploadAndUploadBytes and re-emits each Upload it yields, inside a cold Flow run on
 * collection.
 */
package app.pribedor.v2.domain.usecase.upload

import app.pribedor.network.api.model.Upload
import app.pribedor.v2.data.repository.deviceimages.DeviceImagesRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase

import java.io.File
import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UploadResizedImage @Inject constructor(
    private val createUploadAndUploadBytes: CreateUploadAndUploadBytes,
    internal val deviceImagesRepository: DeviceImagesRepository,
) : ReturnUseCase<UploadResizedImage.Params, Upload>() {

    override suspend fun execute(params: Params): Flow<Upload> = flow {
        // A missing file fails the flow before any resizing.
        if (!params.file.exists()) {
            throw RuntimeException("File doesn't exist")
        }

        // A blank file name is replaced by a random image_<uuid>.jpg name.
        val name = params.file.name.ifBlank { "image_${UUID.randomUUID()}.jpg" }
        val bytes = deviceImagesRepository.resizeAndRotateImage(params.file, params.maxWidth, params.maxHeight)
        createUploadAndUploadBytes(CreateUploadAndUploadBytes.Params(name, bytes, params.contentType, params.sensitive))
            .collect { upload -> emit(upload) }
    }

    /**
     * Defaults pass 1200 as both limits to the resize step, mark the upload sensitive and label it
     * image/jpeg.
     */
    data class Params(
        val file: File,
        val maxWidth: Float = 1200f,
        val maxHeight: Float = 1200f,
        val sensitive: Boolean = true,
        val contentType: String = "image/jpeg",
    )
}
