// Stand-in for the chat SDK's ConnectionState (stream-chat-android 6.x, not served).
package io.getstream.chat.android.models

sealed class ConnectionState {
    data object Connected : ConnectionState()
    data object Offline : ConnectionState()
}
