/*
 * Shows a card of attachments: uploaded ones appear as tappable rows, pending ones as grey rows
 * below them, and an add action opens the system content picker. A picked URI gets a display name
 * from the content resolver or from its path. It is then sent to AttachmentsViewModel as an
 * UploadFile event, together with the caller's completion callback. Tapping a row sends
 * OpenAttachment, while a long press or a swipe towards the start sends DeleteAttachment. The view
 * model's deleteDialogVisible flag then shows a confirmation dialog, and its confirm passes the
 * caller's onDeleteConfirmed on. In read-only mode neither the add action nor deletion is offered.
 */
package app.pribedor.v2.presentation.components.attachment

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.InsertDriveFile
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material.icons.filled.VideoFile
import androidx.compose.material3.Icon
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.pribedor.R
import app.pribedor.network.api.model.SimpleAttachment
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.darkerGray
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.app.theme.pink
import app.pribedor.v2.presentation.components.PribedorDialog
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.model.PendingAttachment
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import java.util.UUID

/**
 * Completed attachments come from the caller, while pending uploads and the dialog flag come from
 * the view model state, so the card mixes both sources.
 */
@Composable
fun AttachmentsView(
    attachments: List<SimpleAttachment>,
    navigator: DestinationsNavigator,
    onUploadCompleted: (SimpleAttachment) -> Unit = {},
    onDeleteConfirmed: (UUID) -> Unit = {},
    readOnly: Boolean = false,
    modifier: Modifier = Modifier,
    viewModel: AttachmentsViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // The collected state is cast straight to the Data variant, so the rest of the body reads its
    // value without further checks.
    val uiState = viewModel.uiState.collectAsState().value as BaseViewState.Data<AttachmentsViewState>
    val state = uiState.value
    val pendingAttachments = state.pendingAttachments

    // GetContent gives a null URI when the user backs out of the picker, and the let then skips
    // the upload entirely.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent(),
    ) { uri: Uri? ->
        uri?.let {
            // Falls back to a fixed name when neither the content provider nor the URI path yields
            // one, so the upload event always carries a file name.
            val fileName = getFileNameFromUri(context, it) ?: "unknown_file"
            viewModel.onTriggerEvent(
                AttachmentsEvent.UploadFile(
                    fileName = fileName,
                    fileUri = it,
                    context = context,
                    onUploadCompleted = onUploadCompleted,
                )
            )
        }
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = PribedorSizes.padding)
            .clip(pribedorShapes.medium)
            .background(if (pribedorDarkMode) darkerGray else Color.White)
            .padding(PribedorSizes.padding),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.attachments),
                color = if (pribedorDarkMode) Color.White else Color.Black,
                style = pribedorTypography.bodyLarge,
            )

            Spacer(Modifier.weight(1f))

            // The add action is hidden while the pending list is non-empty, so a new pick cannot
            // be started from this button until the view model clears it.
            if (!readOnly && pendingAttachments.isEmpty()) {
                Row(
                    modifier = Modifier
                        .clickable {
                            launcher.launch("*/*")
                        },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(PribedorSizes.extraSmallPadding),
                ) {
                    Icon(
                        modifier = Modifier.size(PribedorSizes.smallIconSize),
                        imageVector = Icons.Default.Add,
                        tint = pink,
                        contentDescription = null,
                    )

                    Text(
                        text = stringResource(R.string.add_file_or_photo),
                        color = pink,
                        style = pribedorTypography.bodyLarge,
                    )
                }
            }
        }

        // Each lambda captures its own attachment, so the event carries the uploadId of the row
        // that was actually pressed or swiped.
        for (attachment in attachments) {
            CompletedAttachmentRow(
                attachment = attachment,
                onClick = { viewModel.onTriggerEvent(AttachmentsEvent.OpenAttachment(attachment.uploadId, context, navigator)) },
                onLongPress = if (readOnly) null else ({
                    viewModel.onTriggerEvent(AttachmentsEvent.DeleteAttachment(attachment.uploadId))
                }),
            )
        }

        for (pending in pendingAttachments) {
            PendingAttachmentRow(pending)
        }
    }

    if (uiState.value.deleteDialogVisible) {
        // open is fixed to true because the dialog is only composed while the flag is set; confirm
        // and dismiss both route back through the view model, which owns the flag.
        PribedorDialog(
            confirmButtonText = stringResource(R.string.delete),
            dismissButtonText = stringResource(R.string.cancel),
            title = stringResource(R.string.delete_attachment),
            open = true,
            onConfirm = {
                viewModel.onTriggerEvent(
                    AttachmentsEvent.ConfirmDeleteAttachment(onDeleteConfirmed)
                )
            },
            onDismiss = {
                viewModel.onTriggerEvent(AttachmentsEvent.DismissDeleteDialog)
            },
        ) {
            Icon(
                imageVector = Icons.Default.Delete,
                tint = pink,
                contentDescription = null,
            )
        }
    }
}

@Composable
private fun CompletedAttachmentRow(
    attachment: SimpleAttachment,
    onClick: () -> Unit,
    onLongPress: (() -> Unit)?,
) {
    // The state is remembered per row, and the effect below is keyed on it, so it restarts only if
    // this state object changes.
    val dismissState = rememberSwipeToDismissBoxState()

    // A swipe towards the start acts like a long press, then the row springs back.
    LaunchedEffect(dismissState) {
        // snapshotFlow emits when currentValue changes, and after reset the value moves back to
        // Settled, so each later swipe is seen as a new change.
        snapshotFlow { dismissState.currentValue }.collect { value ->
            if (value == SwipeToDismissBoxValue.EndToStart && onLongPress != null) {
                onLongPress()
                // Resetting keeps the row in place visually; whether it disappears depends on the
                // caller's attachments list after the delete flow.
                dismissState.reset()
            }
        }
    }

    SwipeToDismissBox(
        state = dismissState,
        backgroundContent = {
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.End,
            ) {
                Icon(
                    imageVector = Icons.Default.Delete,
                    tint = pink,
                    contentDescription = null,
                )
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = PribedorSizes.smallPadding),
        enableDismissFromStartToEnd = false,
        enableDismissFromEndToStart = onLongPress != null,
    ) {
        // The row paints its own background so the delete icon behind it shows only while the row
        // is being dragged aside.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 28.dp)
                .background(if (pribedorDarkMode) darkerGray else Color.White)
                .combinedClickable(
                    onClick = onClick,
                    onLongClick = onLongPress,
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(PribedorSizes.extraSmallPadding),
        ) {
            Icon(
                modifier = Modifier.size(PribedorSizes.smallIconSize),
                imageVector = getFileIcon(attachment.fileName),
                tint = pink,
                contentDescription = null,
            )

            Text(
                text = attachment.fileName,
                style = pribedorTypography.bodyLarge,
                color = pink,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

@Composable
private fun PendingAttachmentRow(attachment: PendingAttachment) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = PribedorSizes.smallPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(PribedorSizes.extraSmallPadding),
    ) {
        Icon(
            modifier = Modifier.size(PribedorSizes.smallIconSize),
            imageVector = getFileIcon(attachment.fileName),
            tint = grey,
            contentDescription = null,
        )

        Text(
            text = attachment.fileName,
            style = pribedorTypography.bodyLarge,
            color = grey,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

private fun getFileIcon(fileName: String): ImageVector {
    // Uses the text after the last dot, lower-cased: "Scan.PDF" gives "pdf" and the PDF icon,
    // while a name with no dot gives "" and falls through to the generic file icon.
    return when (fileName.substringAfterLast('.', "").lowercase()) {
        "pdf" -> Icons.Default.PictureAsPdf
        "jpg", "jpeg", "png", "gif", "bmp", "webp" -> Icons.Default.Image
        "doc", "docx", "txt", "rtf" -> Icons.Default.Description
        "mp4", "avi", "mov", "wmv", "flv", "webm" -> Icons.Default.VideoFile
        else -> Icons.Default.InsertDriveFile
    }
}

/**
 * Tries the provider's DISPLAY_NAME for content URIs, then the last path segment; it returns null
 * only when both of these give nothing.
 */
private fun getFileNameFromUri(context: Context, uri: Uri): String? {
    var result: String? = null
    if (uri.scheme == "content") {
        // query may return null, in which case the safe call skips straight to the path fallback;
        // use closes the cursor once reading is done.
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                // getColumnIndex returns -1 when the provider has no such column, leaving result
                // null.
                if (index != -1) {
                    result = cursor.getString(index)
                }
            }
        }
    }
    // Example: the path "/storage/docs/a.txt" puts cut at the last slash and returns "a.txt"; a
    // path with no slash is returned whole, and a URI without a path yields null.
    return result ?: uri.path?.let { path ->
        val cut = path.lastIndexOf('/')
        if (cut != -1) path.substring(cut + 1) else path
    }
}

@Preview
@Composable
private fun PreviewAttachmentsView() = PribedorTheme {
}
