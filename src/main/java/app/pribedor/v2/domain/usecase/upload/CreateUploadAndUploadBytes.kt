/*
 * Creates an upload record, sends the given bytes to the URL that record carries, and emits the
 * record only once that send returns. Nothing runs until the returned flow is collected, and each
 * upload the repository emits gets its own send.
 */
package app.pribedor.v2.domain.usecase.upload

import app.pribedor.network.api.model.Upload
import app.pribedor.v2.data.repository.upload.UploadRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CreateUploadAndUploadBytes @Inject constructor(
    private val uploadRepository: UploadRepository,
) : ReturnUseCase<CreateUploadAndUploadBytes.Params, Upload>() {
    override suspend fun execute(params: Params): Flow<Upload> = flow {
        uploadRepository.createUpload(params.fileName, params.sensitive).collect { upload ->
            val uploadUrl = upload.uploadUrl ?: throw RuntimeException("Missing upload URL")
            uploadRepository.upload(
                uploadUrl,
                params.bytes,
                params.contentType.ifBlank { "image/jpeg" },
                params.sensitive,
            )
            emit(upload)
        }
    }

    data class Params(
        val fileName: String,
        val bytes: ByteArray,
        val contentType: String = "image/jpeg",
        val sensitive: Boolean = true,
    )
}
