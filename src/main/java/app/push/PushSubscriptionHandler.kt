/*
 * Listens for chat-started and email-sent events that arrive as JSON strings. On each event it
 * fills in a missing user identity from the event, then hands push work to the delegate on a
 * background scope. A chat start only registers the token when eligible, while an email send runs
 * the full subscribe for that conversation. Push work never runs on the calling thread, and its
 * failures are logged rather than thrown back to the listener. onClosed cancels the scope and
 * onOpened replaces it, so the two bracket the period in which launches take effect.
 */
package app.push

import app.beacon.api.BeaconJsBridge
import app.core.BeaconListener
import app.storage.BeaconPrefs
import banner.Logger
import com.melvinia.beacon.internal.domain.model.BeaconChatStartedEvent
import com.melvinia.beacon.internal.domain.model.BeaconEmailSentEvent
import com.melvinia.beacon.internal.domain.model.BeaconUser
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class PushSubscriptionHandler
constructor(
    private val pushSubscriptionDelegate: PushSubscriptionDelegate,
    private val prefs: BeaconPrefs,
    private val beaconJs: BeaconJsBridge,
    private val ioContext: CoroutineContext = Dispatchers.IO,
) : BeaconListener() {
  private val exceptionHandler = CoroutineErrorHandler()
  // Declared as var because onOpened swaps in a new scope after onClosed cancels this one;
  // SupervisorJob keeps one failed launch from cancelling the others.
  private var scope = CoroutineScope(ioContext + SupervisorJob() + exceptionHandler)

  // Logs anything that escapes a launched block, acting as a last catch behind the try blocks.
  private class CoroutineErrorHandler :
      AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
      Logger.error(TAG, exception, "Error in push subscription handler: ${exception.message}")
    }
  }

  override fun onChatStarted(eventData: String) {
    val event = BeaconChatStartedEvent.fromJson(eventData)
    if (event == null) {
      Logger.warn(TAG, "Failed to parse chat-started event data")
      return
    }

    val chatId = event.chatId
    Logger.info(TAG, "Chat started")
    prefs.setActiveChatId(chatId)

    // Identity backstop: identify the user from the event's email when no user email is known yet.
    if (beaconJs.user?.email.isNullOrBlank() && event.email.isNotBlank()) {
      Logger.info(TAG, "Using email from chat-started event as identity backstop")
      try {
        // A blank event name becomes null rather than an empty name.
        val resolvedName = event.name.takeIf { it.isNotBlank() }
        beaconJs.setUser(BeaconUser(email = event.email, name = resolvedName))
      } catch (e: Exception) {
        Logger.error(TAG, e, "Failed to identify user from chat-started event")
      }
    }

    // Only registration runs here; conversation subscription waits for onEmailSent, which carries
    // a conversation id.
    scope.launch {
      try {
        if (pushSubscriptionDelegate.isEligible()) {
          pushSubscriptionDelegate.registerToken()
        }
      } catch (e: Exception) {
        Logger.error(TAG, e, "Failed to register push token")
      }
    }
  }

  override fun onEmailSent(eventData: String) {
    val event = BeaconEmailSentEvent.fromJson(eventData)
    if (event == null) {
      Logger.warn(TAG, "Failed to parse email-sent event data")
      return
    }

    val conversationId = event.conversationId.toString()
    Logger.info(TAG, "Email sent successfully")

    // Same identity backstop as in onChatStarted.
    if (beaconJs.user?.email.isNullOrBlank() && event.email.isNotBlank()) {
      Logger.info(TAG, "Using email from email-sent event as identity backstop")
      try {
        val resolvedName = event.name.takeIf { it.isNotBlank() }
        beaconJs.setUser(BeaconUser(email = event.email, name = resolvedName))
      } catch (e: Exception) {
        Logger.error(TAG, e, "Failed to identify user from email-sent event")
      }
    }

    scope.launch {
      try {
        pushSubscriptionDelegate.subscribe(conversationId)
        Logger.info(TAG, "Successfully subscribed to push notifications")
      } catch (e: Exception) {
        Logger.error(TAG, e, "Failed to subscribe to push notifications")
      }
    }
  }

  override fun onClosed() {
    // After cancel, launches from later events do nothing until onOpened builds a new scope.
    scope.cancel()
  }

  override fun onOpened() {
    // Replaces only a cancelled scope, so repeated opens keep any running jobs.
    if (!scope.isActive) {
      scope = CoroutineScope(ioContext + SupervisorJob() + exceptionHandler)
    }
  }

  companion object {
    private const val TAG = "PushSubscriptionHandler"
  }
}
