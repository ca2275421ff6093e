// Stand-in for the chat SDK's push Device and PushProvider models (stream-chat-android 6.x, not served).
package io.getstream.chat.android.models

data class Device(
    val token: String,
    val pushProvider: PushProvider,
    val providerName: String?,
)

enum class PushProvider(val key: String) {
    FIREBASE("firebase"),
}
