// Stand-in for the chat SDK's ChannelCapabilities.toSet extension (stream-chat-android-compose 6.x, not served).
package io.getstream.chat.android.compose.util.extensions

import io.getstream.chat.android.models.ChannelCapabilities

/** Every capability a channel member can hold. */
fun ChannelCapabilities.toSet(): Set<String> = setOf(
    ChannelCapabilities.SEND_MESSAGE,
    ChannelCapabilities.SEND_REPLY,
    ChannelCapabilities.SEND_REACTION,
    ChannelCapabilities.UPLOAD_FILE,
    ChannelCapabilities.UPDATE_OWN_MESSAGE,
    ChannelCapabilities.DELETE_OWN_MESSAGE,
)
