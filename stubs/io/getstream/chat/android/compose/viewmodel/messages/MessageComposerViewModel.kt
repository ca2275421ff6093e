// Stand-in for the chat SDK's MessageComposerViewModel (stream-chat-android-compose 6.x, not served): the text, attachments and mode of the message being written, sent through the ChatClient.
package io.getstream.chat.android.compose.viewmodel.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.ui.common.state.messages.MessageAction
import io.getstream.chat.android.ui.common.state.messages.MessageMode
import io.getstream.chat.android.ui.common.state.messages.composer.MessageComposerState
import io.getstream.result.Result
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class MessageComposerViewModel(
    private val chatClient: ChatClient,
    private val channelId: String,
) : ViewModel() {

    private val _messageComposerState =
        MutableStateFlow(MessageComposerState(ownCapabilities = chatClient.ownCapabilities(channelId)))
    val messageComposerState: StateFlow<MessageComposerState> = _messageComposerState.asStateFlow()

    init {
        viewModelScope.launch {
            chatClient.changes.collect {
                _messageComposerState.update { it.copy(ownCapabilities = chatClient.ownCapabilities(channelId)) }
            }
        }
    }

    /** Typing is shown to the other members while the input holds text. */
    fun setMessageInput(value: String) {
        _messageComposerState.update { it.copy(inputValue = value) }
        chatClient.setTyping(channelId, value.isNotBlank())
    }

    /** Attachments already picked are not added twice. */
    fun addSelectedAttachments(attachments: List<Attachment>) {
        _messageComposerState.update { it.copy(attachments = (it.attachments + attachments).distinct()) }
    }

    fun removeSelectedAttachment(attachment: Attachment) {
        _messageComposerState.update { it.copy(attachments = it.attachments - attachment) }
    }

    /** In a thread, new messages are sent as replies to its parent. */
    fun setMessageMode(messageMode: MessageMode) {
        _messageComposerState.update { it.copy(messageMode = messageMode) }
    }

    fun leaveThread() = setMessageMode(MessageMode.Normal)

    fun toggleCommandsVisibility() {
        _messageComposerState.update { it.copy(commandsVisible = !it.commandsVisible) }
    }

    /** Editing puts the message's text and attachments into the composer. */
    fun performMessageAction(action: MessageAction) {
        if (action is MessageAction.Edit) {
            _messageComposerState.update {
                it.copy(action = action, inputValue = action.message.text, attachments = action.message.attachments)
            }
        }
    }

    /** Leaving an edit also clears what was being edited. */
    fun dismissMessageActions() {
        _messageComposerState.update {
            if (it.action is MessageAction.Edit) it.copy(action = null, inputValue = "", attachments = emptyList())
            else it.copy(action = null)
        }
    }

    /** The edited message with its new content, or a new message (a reply while in a thread). */
    fun buildNewMessage(message: String, attachments: List<Attachment> = emptyList()): Message {
        val state = _messageComposerState.value
        val edited = (state.action as? MessageAction.Edit)?.message
        return edited?.copy(text = message, attachments = attachments) ?: Message(
            cid = channelId,
            text = message,
            attachments = attachments,
            parentId = (state.messageMode as? MessageMode.MessageThread)?.parentMessage?.id,
            createdLocallyAt = Date(),
        )
    }

    /** The composer is cleared at once; if sending fails, what was written comes back. */
    fun sendMessage(message: Message) {
        val before = _messageComposerState.value
        _messageComposerState.update { it.copy(inputValue = "", attachments = emptyList(), action = null) }
        chatClient.setTyping(channelId, false)
        viewModelScope.launch {
            val (type, id) = channelId.split(":", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            val result = if (before.action is MessageAction.Edit) {
                chatClient.updateMessage(message).await()
            } else {
                chatClient.sendMessage(type, id, message).await()
            }
            if (result is Result.Failure) {
                Timber.w("sending a message failed: ${result.value.message}")
                _messageComposerState.update {
                    if (it.inputValue.isEmpty() && it.attachments.isEmpty()) {
                        it.copy(inputValue = before.inputValue, attachments = before.attachments, action = before.action)
                    } else {
                        it
                    }
                }
            }
        }
    }
}
