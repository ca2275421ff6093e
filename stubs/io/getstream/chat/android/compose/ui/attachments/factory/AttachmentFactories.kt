// Stand-in for the chat SDK's built-in attachment factories (stream-chat-android-compose 6.x, not served): plain drawings of local files, links, images and other files.
package io.getstream.chat.android.compose.ui.attachments.factory

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.InsertDriveFile
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import io.getstream.chat.android.compose.ui.attachments.AttachmentFactory
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.models.Attachment

/** Files picked in the composer and not sent yet. */
fun UploadAttachmentFactory(): AttachmentFactory = AttachmentFactory(
    canHandle = { attachments -> attachments.any { it.upload != null } },
    previewContent = { modifier, attachments, onAttachmentRemoved ->
        Column(modifier) {
            attachments.forEach { attachment -> FileRow(attachment, onRemove = { onAttachmentRemoved(attachment) }) }
        }
    },
    content = { modifier, state ->
        Column(modifier) { state.message.attachments.forEach { FileRow(it) } }
    },
)

/**
 * Only the name and link address are drawn, the address cut to linkDescriptionMaxLines, whereas
 * the SDK's link factory shows a preview image, title and description.
 */
fun LinkAttachmentFactory(linkDescriptionMaxLines: Int): AttachmentFactory = AttachmentFactory(
    canHandle = { attachments -> attachments.any { it.type == "link" } },
    content = { modifier, state ->
        Column(modifier.padding(8.dp)) {
            state.message.attachments.filter { it.type == "link" }.forEach {
                Text(text = it.name.orEmpty(), style = ChatTheme.typography.bodyBold, color = ChatTheme.colors.textHighEmphasis)
                Text(
                    text = it.assetUrl.orEmpty(),
                    style = ChatTheme.typography.footnote,
                    color = ChatTheme.colors.primaryAccent,
                    maxLines = linkDescriptionMaxLines,
                )
            }
        }
    },
)

/**
 * Images are stacked one per row at a fixed 200 dp, unlike the SDK's media factory, which lays
 * them out in a grid.
 */
fun MediaAttachmentFactory(): AttachmentFactory = AttachmentFactory(
    canHandle = { attachments -> attachments.any { it.type == "image" && it.imageUrl != null } },
    content = { modifier, state ->
        Column(modifier) {
            state.message.attachments.filter { it.imageUrl != null }.forEach {
                AsyncImage(
                    model = it.imageUrl,
                    contentDescription = it.name,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .padding(2.dp)
                        .size(200.dp)
                        .clip(ChatTheme.shapes.attachment),
                )
            }
        }
    },
)

/**
 * Each file is a generic icon and its name, without the size or download action that the SDK's
 * file factory shows.
 */
fun FileAttachmentFactory(): AttachmentFactory = AttachmentFactory(
    canHandle = { attachments -> attachments.any { it.type == "file" } },
    content = { modifier, state ->
        Column(modifier) { state.message.attachments.forEach { FileRow(it) } }
    },
)

/** Anything the other factories leave: its type is shown. */
fun UnsupportedAttachmentFactory(): AttachmentFactory = AttachmentFactory(
    canHandle = { attachments -> attachments.isNotEmpty() },
    content = { modifier, state ->
        Column(modifier.padding(8.dp)) {
            state.message.attachments.forEach {
                Text(text = it.type ?: it.name.orEmpty(), style = ChatTheme.typography.footnoteItalic, color = ChatTheme.colors.textLowEmphasis)
            }
        }
    },
)

@Composable
private fun FileRow(attachment: Attachment, onRemove: (() -> Unit)? = null) {
    Row(modifier = Modifier.padding(4.dp).sizeIn(minHeight = 40.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(Icons.Filled.InsertDriveFile, contentDescription = null, tint = ChatTheme.colors.textLowEmphasis)
        Text(
            text = attachment.name ?: attachment.upload?.name.orEmpty(),
            style = ChatTheme.typography.footnote,
            color = ChatTheme.colors.textHighEmphasis,
            modifier = Modifier.padding(horizontal = 8.dp),
        )
        if (onRemove != null) {
            IconButton(onClick = onRemove) {
                Icon(Icons.Filled.Cancel, contentDescription = null, tint = ChatTheme.colors.textLowEmphasis)
            }
        }
    }
}
