/*
 * Looks up one upload by its UUID through the upload repository and returns the repository's flow
 * unchanged, with no caching, validation or error handling of its own.
 */
package app.pribedor.v2.domain.usecase.upload

import app.pribedor.network.api.model.Upload
import app.pribedor.v2.data.repository.upload.UploadRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetUpload @Inject constructor(
    private val uploadRepository: UploadRepository
) : ReturnUseCase<GetUpload.Params, Upload>() {
    override suspend fun execute(params: Params): Flow<Upload> =
        uploadRepository.getUpload(params.uploadId)

    data class Params(
        val uploadId: UUID
    )
}
