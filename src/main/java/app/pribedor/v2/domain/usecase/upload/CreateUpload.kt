/*
 * Asks the upload repository to create an upload record for a file name and returns the
 * repository's flow unchanged.
 */
package app.pribedor.v2.domain.usecase.upload

import app.pribedor.network.api.model.Upload
import app.pribedor.v2.data.repository.upload.UploadRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class CreateUpload @Inject constructor(
    private val uploadRepository: UploadRepository
) : ReturnUseCase<CreateUpload.Params, Upload>() {
    override suspend fun execute(params: Params): Flow<Upload> =
        uploadRepository.createUpload(params.fileName, params.sensitive)

    /**
     * When callers leave out sensitive, the upload is created as non-sensitive.
     */
    data class Params(
        val fileName: String,
        val sensitive: Boolean = false
    )
}
