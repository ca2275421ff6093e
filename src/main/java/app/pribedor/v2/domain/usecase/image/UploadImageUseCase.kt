/*
 * Use case that sends a local file to the image repository's event-image upload and returns that
 * upload's Flow of strings.
 */
package app.pribedor.v2.domain.usecase.image

import app.pribedor.v2.data.repository.image.ImageRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class UploadImageUseCase @Inject constructor(
    private val imageRepository: ImageRepository
) : ReturnUseCase<UploadImageUseCase.Params, String>() {

    override suspend fun execute(params: Params): Flow<String> {
        // The repository's Flow is returned as is, without mapping or checks on the file.
        return imageRepository.uploadEventImage(params.file)
    }

    data class Params(
        val file: File
    )
}
