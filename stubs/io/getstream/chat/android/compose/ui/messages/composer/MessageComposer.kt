// Stand-in for the chat SDK's MessageComposer composable (stream-chat-android-compose 6.x, not served): integrations, the input and a send button fed by a MessageComposerViewModel.
package io.getstream.chat.android.compose.ui.messages.composer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Attachment
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.compose.viewmodel.messages.MessageComposerViewModel
import io.getstream.chat.android.models.ChannelCapabilities
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.ui.common.state.messages.MessageAction
import io.getstream.chat.android.ui.common.state.messages.composer.MessageComposerState

/** Sending needs text or an attachment and the send-message capability. */
@Composable
fun MessageComposer(
    viewModel: MessageComposerViewModel,
    modifier: Modifier = Modifier,
    onSendMessage: (Message) -> Unit = { viewModel.sendMessage(it) },
    onAttachmentsClick: () -> Unit = {},
    onCommandsClick: () -> Unit = {},
    onCancelAction: () -> Unit = { viewModel.dismissMessageActions() },
    integrations: @Composable RowScope.(MessageComposerState) -> Unit = {
        IconButton(onClick = onAttachmentsClick) {
            // The default integrations hold only the attachments button, so onCommandsClick is
            // never called here; the SDK's default row also has a commands button.
            Icon(Icons.Filled.Attachment, contentDescription = null, tint = ChatTheme.colors.textLowEmphasis)
        }
    },
    input: @Composable RowScope.(MessageComposerState) -> Unit,
) {
    val state by viewModel.messageComposerState.collectAsState()
    val canSend = (state.inputValue.isNotBlank() || state.attachments.isNotEmpty()) &&
        ChannelCapabilities.SEND_MESSAGE in state.ownCapabilities
    Surface(modifier = modifier, color = ChatTheme.colors.barsBackground) {
        Column {
            // Only an edit gets a header row here; the SDK composer also shows one, with the
            // quoted message, for a reply.
            if (state.action is MessageAction.Edit) {
                Row(modifier = Modifier.fillMaxWidth().padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Icon(Icons.Filled.Edit, contentDescription = null, tint = ChatTheme.colors.textLowEmphasis)
                    Text(
                        text = state.action?.message?.text.orEmpty(),
                        style = ChatTheme.typography.footnote,
                        color = ChatTheme.colors.textLowEmphasis,
                        maxLines = 1,
                        modifier = Modifier.weight(1f).padding(horizontal = 8.dp),
                    )
                    IconButton(onClick = onCancelAction) {
                        Icon(Icons.Filled.Close, contentDescription = null, tint = ChatTheme.colors.textLowEmphasis)
                    }
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                integrations(state)
                input(state)
                IconButton(
                    enabled = canSend,
                    onClick = { onSendMessage(viewModel.buildNewMessage(state.inputValue, state.attachments)) },
                ) {
                    Icon(
                        Icons.AutoMirrored.Filled.Send,
                        contentDescription = null,
                        tint = if (canSend) ChatTheme.colors.primaryAccent else ChatTheme.colors.disabled,
                    )
                }
            }
        }
    }
}
