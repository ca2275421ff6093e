// Stand-in for the chat SDK's AttachmentState (stream-chat-android-compose 6.x, not served): the message whose attachments a factory draws.
package io.getstream.chat.android.compose.state.messages.attachments

import io.getstream.chat.android.models.Message

data class AttachmentState(val message: Message)
