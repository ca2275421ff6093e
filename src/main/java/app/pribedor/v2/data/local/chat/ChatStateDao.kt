/*
 * Keeps the chat token and a flag recording that the user has connected to chat, as preference
 * entries under the keys in the companion object.
 */
package app.pribedor.v2.data.local.chat

import android.content.SharedPreferences

import app.pribedor.v2.data.local.Dao

import javax.inject.Inject

class ChatStateDao @Inject constructor(
    preferences: SharedPreferences
) : Dao(preferences) {
    fun chatToken(): String? = getString(ChatTokenId)

    fun updateChatToken(token: String) {
        setString(ChatTokenId, token)
    }

    /**
     * Reads as false until setUserConnectedToChat runs; this class only ever sets the flag to
     * true.
     */
    fun hasConnectedToChat(): Boolean = getBoolean(HasConnectedToChatId) ?: false

    fun setUserConnectedToChat() {
        setBoolean(HasConnectedToChatId, true)
    }

    companion object {
        // Local
        val ChatTokenId = "CHAT_TOKEN"
        val UnreadMessgeCountId = "UNREAD_MESSAGE_COUNT"
        val HasConnectedToChatId = "HAS_CONNECTED_TO_CHAT"
    }
}
