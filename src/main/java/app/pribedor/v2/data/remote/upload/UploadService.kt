package app.pribedor.v2.data.remote.upload

import app.pribedor.network.api.model.Upload
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.network.api.model.UserTodo
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.data.remote.ServiceHelper
import dagger.Lazy
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

/**
 * Dagger's Lazy delays creating ServiceHelper until get() is first called on it.
 */
class UploadService @Inject constructor(
    helper: Lazy<ServiceHelper>
): Service(helper) {

    suspend fun getUpload(
        uploadId: UUID
    ): Flow<Upload> = withContext(Dispatchers.IO) {
        // The Flow's element type follows this method's declared return type, here Upload.
        performRequestAsFlow {
            getUploadRequest(uploadId)
        }
    }

    suspend fun detachUploadFromEvent(
        eventId: UUID,
        uploadId: UUID
    ): Flow<UserCalendarEvent> = withContext(Dispatchers.IO) {
        performRequestAsFlow {
            detachUploadFromEventRequest(eventId, uploadId)
        }
    }

    suspend fun detachUploadFromTodo(
        todoId: UUID,
        uploadId: UUID
    ): Flow<UserTodo> = withContext(Dispatchers.IO) {
        performRequestAsFlow {
            // This builds the call object first, then invokes it through its invoke operator with
            // the block's receiver.
            DetachTodoApiCall(todoId, uploadId)(this)
        }
    }

    suspend fun createUpload(
        fileName: String,
        sensitive: Boolean
    ): Flow<Upload> = withContext(Dispatchers.IO) {
        performRequestAsFlow {
            // CreateUploadRequestCall takes sensitive before fileName, the reverse of this method's
            // parameters, so keep that order when editing either signature.
            CreateUploadRequestCall(sensitive, fileName).call(this)
        }
    }

    suspend fun attachUploadToTodo(
        todoId: UUID,
        uploadId: UUID
    ): Flow<UserTodo> = withContext(Dispatchers.IO) {
        performRequestAsFlow {
            attachUploadToTodo(todoId, uploadId)
        }
    }

    suspend fun attachUploadToEvent(
        eventId: UUID,
        uploadId: UUID
    ): Flow<UserCalendarEvent> = withContext(Dispatchers.IO) {
        performRequestAsFlow {
            // This returns the updated UserCalendarEvent rather than the Upload.
            attachUploadToEvent(eventId, uploadId)
        }
    }
}
