// Stand-in for the chat SDK's Firebase push delegate (stream-android-push-firebase, not served): registers the device token with the stand-in ChatClient.
package io.getstream.android.push.firebase

import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.Device
import io.getstream.chat.android.models.PushProvider
import kotlinx.coroutines.runBlocking

object FirebaseMessagingDelegate {
    /** Throws IllegalStateException while no ChatClient has been built. */
    fun registerFirebaseToken(token: String, providerName: String) {
        val client = ChatClient.instance()
        runBlocking { client.addDevice(Device(token, PushProvider.FIREBASE, providerName)).await() }
    }
}
