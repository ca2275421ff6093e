/*
 * Reads the whole content behind a Uri into memory and hands it to UploadRepository, inside a cold
 * Flow that runs on collection and emits one Unit after the upload call returns.
 */
package app.pribedor.v2.domain.usecase.upload

import android.content.Context
import android.net.Uri

import app.pribedor.v2.data.repository.upload.UploadRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UploadFile @Inject constructor(
    private val repository: UploadRepository,
) : ReturnUseCase<UploadFile.Params, Unit>() {

    override suspend fun execute(params: Params): Flow<Unit> = flow {
        val uri = params.fileUri
        // A null stream ends the flow with an exception before any upload is tried.
        val bytes = params.context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: throw RuntimeException("failed to read file")

        repository.upload(params.uploadUrl, bytes, params.contentType, params.sensitive)

        emit(Unit)
    }

    data class Params(
        val context: Context,
        val fileUri: Uri,
        val uploadUrl: String,
        val contentType: String,
        val sensitive: Boolean,
    )
}
