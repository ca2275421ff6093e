/*
 * Drives an attachment list UI. It opens an upload through its URL, uploads a file picked by URI
 * while showing it as pending, and runs a two-step delete confirmation. Each event reaches a
 * handler through onTriggerEvent, and each handler copies the current AttachmentsViewState and
 * sets it as new data. Deletion needs its events in order: DeleteAttachment stores the id and
 * shows the dialog, ConfirmDeleteAttachment passes that stored id to the callback and clears it,
 * and DismissDeleteDialog clears it without calling back. Finished uploads and confirmed deletions
 * leave through callbacks supplied by the caller.
 */
package app.pribedor.v2.presentation.components.attachment

import android.content.Context
import android.net.Uri

import app.pribedor.network.api.model.SimpleAttachment
import app.pribedor.v2.domain.usecase.experiment.GetExperimentFlag
import app.pribedor.v2.domain.usecase.upload.CreateUploadAndUploadBytes
import app.pribedor.v2.domain.usecase.upload.GetUpload
import app.pribedor.v2.navigation.UniversalNavigator
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel
import app.pribedor.v2.presentation.model.PendingAttachment

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.UUID

import javax.inject.Inject

@HiltViewModel
class AttachmentsViewModel @Inject constructor(
    private val getUpload: GetUpload,
    private val createUploadAndUploadBytes: CreateUploadAndUploadBytes,
    private val getExperimentFlag: GetExperimentFlag,
) : MviViewModel<AttachmentsViewState, BaseViewState<AttachmentsViewState>, AttachmentsEvent>(
    BaseViewState.Data(AttachmentsViewState()),
) {

    override fun onTriggerEvent(eventType: AttachmentsEvent) {
        when (eventType) {
            is AttachmentsEvent.OpenAttachment -> {
                onOpenAttachment(eventType.uploadId, eventType.context, eventType.navigator)
            }

            is AttachmentsEvent.UploadFile -> {
                onUploadFile(eventType.fileName, eventType.fileUri, eventType.context, eventType.onUploadCompleted)
            }

            is AttachmentsEvent.DeleteAttachment -> {
                onDeleteAttachment(eventType.uploadId)
            }

            AttachmentsEvent.DismissDeleteDialog -> {
                onDismissDeleteDialog()
            }

            is AttachmentsEvent.ConfirmDeleteAttachment -> {
                onConfirmDeleteAttachment(eventType.onDeleteConfirmed)
            }
        }
    }

    /**
     * Fetches the upload by id to get its url, then passes that url to UniversalNavigator with the
     * caller's context and navigator.
     */
    private fun onOpenAttachment(uploadId: UUID, context: Context, navigator: DestinationsNavigator) {
        safeLaunch {
            val getUploadFlow = getUpload(GetUpload.Params(uploadId))

            call(getUploadFlow) {
                UniversalNavigator.openUrl(
                    context = context,
                    navigator = navigator,
                    url = it.url,
                )
            }
        }
    }

    private fun onUploadFile(
        fileName: String,
        fileUri: Uri,
        context: Context,
        onUploadCompleted: (SimpleAttachment) -> Unit,
    ) {
        safeLaunch {
            // The pending entry is added to state before the bytes are read, so the UI can show
            // the file during reading and uploading. Only the success block below removes it.
            val pendingAttachment = PendingAttachment(
                fileName = fileName,
            )
            val currentState = dataStateOr(AttachmentsViewState())
            setState(
                BaseViewState.Data(
                    currentState.copy(
                        pendingAttachments = currentState.pendingAttachments + pendingAttachment,
                    ),
                ),
            )

            val mimeType = getContentTypeFromFileName(fileName)
            // Reads the whole file into memory. A null stream from the content resolver becomes a
            // RuntimeException thrown inside safeLaunch.
            val fileContent = context.contentResolver.openInputStream(fileUri)?.use { inputStream ->
                inputStream.readBytes()
            } ?: throw RuntimeException("Failed to read file")

            val createUploadAndUploadBytesFlow = createUploadAndUploadBytes(
                CreateUploadAndUploadBytes.Params(
                    fileName = fileName,
                    bytes = fileContent,
                    contentType = mimeType,
                ),
            )

            // On success, reports the new upload id paired with the original file name, then
            // removes this pending entry.
            call(createUploadAndUploadBytesFlow) {
                onUploadCompleted(SimpleAttachment(it.id, fileName))
                clearPendingAttachment(pendingAttachment)
            }
        }
    }

    /**
     * Picks the type from the text after the last dot, lower-cased. For example, "Scan.PDF" gives
     * "pdf" and so "application/pdf", while "README" has no dot, gives "" and falls through to
     * "application/octet-stream".
     */
    private fun getContentTypeFromFileName(fileName: String): String {
        val extension = fileName.substringAfterLast('.', "").lowercase()
        return when (extension) {
            "jpg", "jpeg" -> "image/jpeg"
            "png" -> "image/png"
            "gif" -> "image/gif"
            "webp" -> "image/webp"
            "bmp" -> "image/bmp"
            "pdf" -> "application/pdf"
            "doc" -> "application/msword"
            "docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            "txt" -> "text/plain"
            "rtf" -> "application/rtf"
            "mp4" -> "video/mp4"
            "avi" -> "video/x-msvideo"
            "mov" -> "video/quicktime"
            "wmv" -> "video/x-ms-wmv"
            "flv" -> "video/x-flv"
            "webm" -> "video/webm"
            else -> "application/octet-stream"
        }
    }

    /**
     * Only records the id and opens the dialog. Nothing is deleted until the confirm event
     * arrives.
     */
    private fun onDeleteAttachment(uploadId: UUID) {
        val currentState = dataStateOr(AttachmentsViewState())
        setState(
            BaseViewState.Data(
                currentState.copy(
                    deleteDialogVisible = true,
                    attachmentToDelete = uploadId,
                ),
            ),
        )
    }

    private fun onDismissDeleteDialog() {
        val currentState = dataStateOr(AttachmentsViewState())
        setState(
            BaseViewState.Data(
                currentState.copy(
                    deleteDialogVisible = false,
                    attachmentToDelete = null,
                ),
            ),
        )
    }

    /**
     * If no id is stored, for example after the dialog was dismissed, this does nothing. Otherwise
     * the dialog state is cleared before the callback runs.
     */
    private fun onConfirmDeleteAttachment(onDeleteConfirmed: (UUID) -> Unit) {
        val currentState = dataStateOr(AttachmentsViewState())
        currentState.attachmentToDelete?.let { uploadId ->
            setState(
                BaseViewState.Data(
                    currentState.copy(
                        deleteDialogVisible = false,
                        attachmentToDelete = null,
                    ),
                ),
            )
            onDeleteConfirmed(uploadId)
        }
    }

    /**
     * Matches by PendingAttachment id, not by file name, and drops every entry with that id.
     */
    private fun clearPendingAttachment(pendingAttachment: PendingAttachment) {
        val currentState = dataStateOr(AttachmentsViewState())
        setState(
            BaseViewState.Data(
                currentState.copy(
                    pendingAttachments = currentState.pendingAttachments.filter { it.id != pendingAttachment.id },
                ),
            ),
        )
    }
}
