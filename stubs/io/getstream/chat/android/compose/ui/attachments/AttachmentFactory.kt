// Stand-in for the chat SDK's AttachmentFactory (stream-chat-android-compose 6.x, not served): draws the attachments it can handle, in a message and, before sending, in the composer.
package io.getstream.chat.android.compose.ui.attachments

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.getstream.chat.android.compose.state.messages.attachments.AttachmentState
import io.getstream.chat.android.models.Attachment

class AttachmentFactory(
    val canHandle: (attachments: List<Attachment>) -> Boolean,
    val previewContent: (@Composable (
        modifier: Modifier,
        attachments: List<Attachment>,
        onAttachmentRemoved: (Attachment) -> Unit,
    ) -> Unit)? = null,
    val content: @Composable (modifier: Modifier, attachmentState: AttachmentState) -> Unit,
)
