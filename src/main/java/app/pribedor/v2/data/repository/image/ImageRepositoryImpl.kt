/*
 * Uploads an event image after the device image repository resizes and rotates it to fit within
 * 1920 by 1920, and reports a missing file as a flow error.
 */
package app.pribedor.v2.data.repository.image

import app.pribedor.v2.data.remote.image.ImageService
import app.pribedor.v2.data.repository.deviceimages.DeviceImagesRepository
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ImageRepositoryImpl @Inject constructor(
    private val imageService: ImageService,
    private val deviceImagesRepository: DeviceImagesRepository,
) : ImageRepository {

    override suspend fun uploadEventImage(file: File): Flow<String> {

        // The error is wrapped in a flow, so it reaches the caller when collecting instead of
        // being thrown from this call.
        if (!file.exists()) return flow { throw RuntimeException("file doesn't exist") }

        return imageService.uploadEventImage(
            deviceImagesRepository.resizeAndRotateImage(
                file = file,
                maxWidth = EVENT_IMAGE_MAX_SIZE.toFloat(),
                maxHeight = EVENT_IMAGE_MAX_SIZE.toFloat()
            )
        )
    }

    companion object {
        /**
         * Used as both maxWidth and maxHeight.
         */
        private const val EVENT_IMAGE_MAX_SIZE = 1920
    }
}
