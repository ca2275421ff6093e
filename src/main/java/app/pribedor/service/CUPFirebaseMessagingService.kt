/*
 * Routes incoming Firebase push messages to the notification manager and registers refreshed push
 * tokens. For a new token, an IO coroutine waits for a signed-in user, then sends the token to the
 * device update use case, then passes it to the Stream push delegate. Incoming messages go to the
 * Intercom handler, the Stream handler or the generic handler, checked in that order.
 */
package app.pribedor.service

import app.pribedor.manager.CUPNotificationManager
import app.pribedor.v2.domain.usecase.app.SubscribeFirebaseUserChanges
import app.pribedor.v2.domain.usecase.device.UpdateDevice

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint

import io.getstream.android.push.firebase.FirebaseMessagingDelegate

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

import timber.log.Timber

@AndroidEntryPoint
@Suppress("UnusedPrivateMember")
class CUPFirebaseMessagingService : Hilt_CUPFirebaseMessagingService() {

    /**
     * Dagger's Lazy defers building each dependency until its first get(), which then returns that
     * same instance.
     */
    @Inject
    lateinit var notificationManager: Lazy<CUPNotificationManager>

    @Inject
    lateinit var updateDevice: Lazy<UpdateDevice>

    @Inject
    lateinit var subscribeFirebaseUserChanges: Lazy<SubscribeFirebaseUserChanges>

    private companion object {
        @Deprecated("")
        const val NEW_GET_STREAM_MESSAGE = "message.new"
    }

    override fun onNewToken(token: String) {
        CoroutineScope(Dispatchers.IO).launch {
            // Waits until the user changes flow completes after emitting an authenticated user
            subscribeFirebaseUserChanges.get().invoke(Unit)
                .filter { result -> result.authInitialized && result.firebaseUser != null }
                .collect()

            // Runs only after the wait above returns. Errors emitted by the update flow are logged
            // and dropped, so the Stream registration still runs.
            updateDevice.get().invoke(UpdateDevice.Params(token = token))
                .catch { error -> Timber.tag("CUPFirebaseMessagingService").e(error) }
                .collect()

            // An IllegalStateException from the delegate is ignored here, so it does not end the
            // coroutine.
            try {
                FirebaseMessagingDelegate.registerFirebaseToken(
                    token,
                    "firebase",
                )
            } catch (ignored: IllegalStateException) {
            }
        }

        // Runs at once, without waiting for the coroutine launched above.
        super.onNewToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        if (notificationManager.get().isIntercomMessage(message)) {
            notificationManager.get().onIntercomMessageReceived(message)
            return
        }

        // Checked only after the Intercom test, so a message matching both goes to the Intercom
        // handler.
        @Suppress("DEPRECATION")
        if (message.data["type"] == NEW_GET_STREAM_MESSAGE) {
            notificationManager.get().onStreamMessageReceived(message)
            return
        }

        notificationManager.get().onMessageReceived(message)
    }
}
