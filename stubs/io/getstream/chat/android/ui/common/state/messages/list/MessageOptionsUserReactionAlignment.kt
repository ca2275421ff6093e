// Stand-in for the chat SDK's MessageOptionsUserReactionAlignment (stream-chat-android-ui-common 6.x, not served).
package io.getstream.chat.android.ui.common.state.messages.list

/** Which side a user's reaction sits on: fixed, or by whose it is (own reactions at the end). */
enum class MessageOptionsUserReactionAlignment {
    START,
    END,
    BY_USER,
}

fun MessageOptionsUserReactionAlignment.isStartAlignment(isMine: Boolean): Boolean = when (this) {
    MessageOptionsUserReactionAlignment.START -> true
    MessageOptionsUserReactionAlignment.END -> false
    MessageOptionsUserReactionAlignment.BY_USER -> !isMine
}
