// Stand-in for the chat SDK's ChannelCapabilities names (stream-chat-android 6.x, not served).
package io.getstream.chat.android.models

/** What a channel member may do; every member of a stand-in channel holds all of these. */
object ChannelCapabilities {
    const val SEND_MESSAGE = "send-message"
    const val SEND_REPLY = "send-reply"
    const val SEND_REACTION = "send-reaction"
    const val UPLOAD_FILE = "upload-file"
    const val UPDATE_OWN_MESSAGE = "update-own-message"
    const val DELETE_OWN_MESSAGE = "delete-own-message"
}
