/*
 * Holds attachment UI state: files still uploading, whether the delete dialog shows, and which
 * upload id awaits confirmation.
 */
package app.pribedor.v2.presentation.components.attachment

import app.pribedor.v2.presentation.model.PendingAttachment

import java.util.UUID

data class AttachmentsViewState(
    val pendingAttachments: List<PendingAttachment> = emptyList(),
    val deleteDialogVisible: Boolean = false,
    val attachmentToDelete: UUID? = null,
)
