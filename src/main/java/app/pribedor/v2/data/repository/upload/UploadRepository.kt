package app.pribedor.v2.data.repository.upload

import app.pribedor.network.api.model.Upload
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.network.api.model.UserTodo
import app.pribedor.v2.data.remote.upload.S3UploadHttpClient
import app.pribedor.v2.data.remote.upload.UploadService
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Holds no state of its own beyond the two injected collaborators.
 */
class UploadRepository @Inject constructor(
    private val uploadService: UploadService,
    private val s3UploadClient: S3UploadHttpClient,
) {
    suspend fun getUpload(uploadId: UUID): Flow<Upload> = uploadService.getUpload(uploadId)

    suspend fun detachUploadFromEvent(eventId: UUID, uploadId: UUID): Flow<UserCalendarEvent> = uploadService.detachUploadFromEvent(eventId, uploadId)

    suspend fun detachUploadFromTodo(todoId: UUID, uploadId: UUID): Flow<UserTodo> = uploadService.detachUploadFromTodo(todoId, uploadId)

    /**
     * Sends only the name and sensitive flag.
     */
    suspend fun createUpload(fileName: String, sensitive: Boolean): Flow<Upload> = uploadService.createUpload(fileName, sensitive)

    suspend fun attachUploadToTodo(todoId: UUID, uploadId: UUID): Flow<UserTodo> = uploadService.attachUploadToTodo(todoId, uploadId)

    suspend fun attachUploadToEvent(eventId: UUID, uploadId: UUID): Flow<UserCalendarEvent> = uploadService.attachUploadToEvent(eventId, uploadId)

    /**
     * The client's result, if any, is discarded, so callers get Unit.
     */
    suspend fun upload(url: String, bytes: ByteArray, contentType: String, sensitive: Boolean) {
        s3UploadClient.upload(
            url,
            bytes,
            contentType,
            sensitive,
        )
    }
}
