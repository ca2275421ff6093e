/*
 * Composes the overlays of the chat screen from the state of Stream's list, composer and
 * attachments view models. Each part is composed only while its state is set: the menu of the
 * selected message, the delete confirmation while messageToDelete is set, and a photo picker while
 * the attachments picker is open. Actions go back to those models. PhotoPicker passes a picked
 * image to copyToCache on the IO dispatcher, which turns it into an upload Attachment for the
 * composer.
 */
package app.pribedor.v2.presentation.chat.component

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Reply
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import app.pribedor.R
import app.pribedor.v2.presentation.chat.component.reaction.ExtendedReactionsOptions
import app.pribedor.v2.presentation.chat.component.reaction.ReactionOptions

import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.compose.viewmodel.messages.AttachmentsPickerViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessageComposerViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessageListViewModel
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Reaction
import io.getstream.chat.android.ui.common.state.messages.MessageAction
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * What opens over the chat: the menu of the selected message, the confirmation before deleting
 * one, and the system photo picker while the attachments picker is open.
 */
@Composable
fun MessageMenusAndDialogs(
    listModel: MessageListViewModel,
    composerModel: MessageComposerViewModel,
    attachmentsModel: AttachmentsPickerViewModel,
) {
    // The menu stays composed while selectedMessageState is non-null; a tap on its scrim sets the
    // selection back to null.
    listModel.selectedMessageState?.let { message ->
        SelectedMessageMenu(message = message, listModel = listModel, composerModel = composerModel)
    }

    // Dismissing the dialog and pressing Cancel both call dismissAllMessageActions, so they act
    // the same; only the confirm button deletes.
    listModel.messageToDelete?.let { message ->
        AlertDialog(
            onDismissRequest = listModel::dismissAllMessageActions,
            title = { Text(stringResource(id = R.string.deleting_message_warning_title)) },
            text = { Text(stringResource(id = R.string.deleting_message_warning)) },
            confirmButton = {
                TextButton(onClick = { listModel.deleteMessage(message) }) {
                    Text(stringResource(id = R.string.delete))
                }
            },
            dismissButton = {
                TextButton(onClick = listModel::dismissAllMessageActions) {
                    Text(stringResource(id = R.string.cancel))
                }
            },
        )
    }

    // The callback closes the attachments state whether or not an image was picked, which removes
    // PhotoPicker from composition. While that state stays true, the picker stays composed and its
    // launch effect does not run again.
    if (attachmentsModel.isShowingAttachments) {
        PhotoPicker(
            onPicked = { attachment ->
                attachment?.let { composerModel.addSelectedAttachments(listOf(it)) }
                attachmentsModel.changeAttachmentState(false)
            },
        )
    }
}

/**
 * Reactions on top, then the actions: reply in a thread (not inside one), copy, and edit and
 * delete for the user's own messages. Tapping outside the menu closes it.
 */
@Composable
private fun SelectedMessageMenu(
    message: Message,
    listModel: MessageListViewModel,
    composerModel: MessageComposerViewModel,
) {
    val currentUser by listModel.user.collectAsState()
    // With no current user, isMine is false, because the id of a message's user is compared
    // against null.
    val isMine = message.user.id == currentUser?.id
    val clipboard = LocalClipboardManager.current
    // Keyed on the message id, so selecting another message starts again from the short reaction
    // list.
    var showMoreReactions by remember(message.id) { mutableStateOf(false) }
    // Every reaction chosen from either list becomes one React action on this message.
    val onReaction: (String) -> Unit = { type ->
        listModel.performMessageAction(MessageAction.React(Reaction(messageId = message.id, type = type), message))
    }

    // The scrim dims the chat with 40% black, and a tap on it clears the selection; the sheet sits
    // at the bottom.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.4f))
            .clickable { listModel.selectMessage(null) },
        contentAlignment = Alignment.BottomCenter,
    ) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = ChatTheme.shapes.bottomSheet,
            color = ChatTheme.colors.barsBackground,
        ) {
            Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                if (showMoreReactions) {
                    ExtendedReactionsOptions(message.ownReactions, { onReaction(it.type) })
                } else {
                    // The third argument sets showMoreReactions, which replaces the short list
                    // with the extended one.
                    ReactionOptions(message.ownReactions, { onReaction(it.type) }, { showMoreReactions = true })
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Thread reply is left out while the list is in a thread.
                    if (!listModel.isInThread) {
                        MenuAction(Icons.AutoMirrored.Filled.Reply, null) {
                            listModel.performMessageAction(MessageAction.ThreadReply(message))
                        }
                    }
                    // Copy and Edit close the menu themselves after they act; the reaction, reply
                    // and delete actions make no such call here.
                    MenuAction(Icons.Filled.ContentCopy, stringResource(id = R.string.copy)) {
                        clipboard.setText(AnnotatedString(message.text))
                        listModel.dismissAllMessageActions()
                    }
                    // Edit and Delete appear only on the user's own messages.
                    if (isMine) {
                        MenuAction(Icons.Filled.Edit, stringResource(id = R.string.edit)) {
                            // Editing is a composer action, so the message goes to composerModel,
                            // not to listModel.
                            composerModel.performMessageAction(MessageAction.Edit(message))
                            listModel.dismissAllMessageActions()
                        }
                        MenuAction(Icons.Filled.Delete, stringResource(id = R.string.delete)) {
                            listModel.performMessageAction(MessageAction.Delete(message))
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun MenuAction(icon: ImageVector, label: String?, onClick: () -> Unit) {
    // label is used only as the icon's content description; no text is drawn.
    IconButton(onClick = onClick) {
        Icon(icon, contentDescription = label, tint = ChatTheme.colors.textHighEmphasis)
    }
}

/**
 * Opens the system photo picker once. The picked image is copied into the cache so the chat can
 * upload it as a file; null means nothing was picked.
 */
@Composable
private fun PhotoPicker(onPicked: (Attachment?) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // A null uri means the picker closed without a choice and is reported at once. Otherwise the
    // copy runs on the IO dispatcher, and onPicked is called back in the composition's coroutine
    // scope.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri == null) {
            onPicked(null)
        } else {
            scope.launch { onPicked(withContext(Dispatchers.IO) { copyToCache(context, uri) }) }
        }
    }
    // Keyed on Unit, the picker opens once each time PhotoPicker enters composition and offers
    // only images.
    LaunchedEffect(Unit) {
        launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }
}

private fun copyToCache(context: Context, uri: Uri): Attachment? {
    val resolver = context.contentResolver
    // The name comes from the display name in the first row, then from the last path segment of
    // the uri, then is image when neither exists.
    val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) cursor.getString(0) else null
    } ?: uri.lastPathSegment ?: "image"
    // Files go straight into cacheDir under that name, so a second image with the same name
    // overwrites the first.
    val file = File(context.cacheDir, name)
    // copied is the byte count from copyTo, or null when the stream cannot be opened; a copy of
    // zero bytes still yields an attachment.
    val copied = resolver.openInputStream(uri)?.use { input ->
        file.outputStream().use { input.copyTo(it) }
    }
    return copied?.let {
        // mimeType is whatever the resolver reports, which may be null; upload points at the
        // cached file.
        Attachment(type = "image", name = name, mimeType = resolver.getType(uri), upload = file)
    }
}
