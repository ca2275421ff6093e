/*
 * Closed set of actions the attachment UI emits, so a `when` over them must cover each case; some
 * actions carry a Context, a navigator or a callback.
 */
package app.pribedor.v2.presentation.components.attachment

import android.content.Context
import android.net.Uri
import app.pribedor.network.api.model.SimpleAttachment
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import java.util.UUID

sealed class AttachmentsEvent {
    data class UploadFile(
        val fileName: String,
        val fileUri: Uri,
        val context: Context,
        val onUploadCompleted: (SimpleAttachment) -> Unit
    ) : AttachmentsEvent()
    
    data class DeleteAttachment(
        val uploadId: UUID
    ) : AttachmentsEvent()
    
    data class OpenAttachment(
        val uploadId: UUID,
        val context: Context,
        val navigator: DestinationsNavigator
    ) : AttachmentsEvent()
    
    /**
     * Holds only the callback; the UUID to delete is passed into it as an argument rather than
     * stored here.
     */
    data class ConfirmDeleteAttachment(
        val onDeleteConfirmed: (UUID) -> Unit
    ) : AttachmentsEvent()
    
    object DismissDeleteDialog : AttachmentsEvent()
}
