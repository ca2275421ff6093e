/*
 * Registers the device's push token with the API client once a user email and a token are known,
 * then subscribes the device to a conversation. subscribe runs registration first when isEligible
 * allows it, and the registered flag that registerToken leaves in devicePrefs decides whether the
 * conversation subscription follows.
 */
package app.push

import app.storage.BeaconPrefs
import app.storage.DevicePrefs
import banner.Logger
import beacon.api.BeaconApiClient

internal class PushSubscriptionDelegateImpl(
    private val beaconPrefs: BeaconPrefs,
    private val devicePrefs: DevicePrefs,
    private val apiClient: BeaconApiClient,
) : PushSubscriptionDelegate {
  /**
   * True only when the user email is non-blank, the token is non-empty and the token is not yet
   * marked registered, so an already registered device skips re-registration.
   */
  override fun isEligible(): Boolean {
    val user = beaconPrefs.user
    val hasUserEmail = user?.email?.isNotBlank() == true
    val hasToken = devicePrefs.pushToken.isNotEmpty()
    val isPushEnabled = devicePrefs.isPushTokenRegistered
    return hasUserEmail && hasToken && !isPushEnabled
  }

  override suspend fun subscribe(conversationId: String) {
    try {
      if (isEligible()) {
        registerToken()
      }
      // Checked after registration, so a token registered earlier in this same call can be
      // uploaded; a blank conversationId stops here without error.
      if (!canUploadToken(conversationId)) return
      uploadToken(conversationId)
    } catch (e: Exception) {
      Logger.error(TAG, e, "Error subscribing to push notifications")
      // Rethrown after logging, so the caller also sees the failure.
      throw e
    }
  }

  private fun canUploadToken(conversationId: String): Boolean =
      devicePrefs.isPushTokenRegistered && conversationId.isNotBlank()

  override suspend fun registerToken() {
    val token = devicePrefs.pushToken
    if (token.isBlank()) {
      Logger.warn(TAG, "Cannot register push token: token is blank")
      return
    }

    val user = beaconPrefs.user
    val email = user?.email
    if (email.isNullOrBlank()) {
      Logger.warn(TAG, "Cannot register push token: user email is blank")
      return
    }

    val response = apiClient.identifyCustomer(user!!)
    if (!response.customerExists()) {
      Logger.warn(TAG, "Push Token registration failed: customer does not exist")
      return
    }

    val registered = apiClient.registerPushToken(token)
    if (registered) {
      devicePrefs.setPushTokenRegistered(true)
      Logger.info(TAG, "Push token registered successfully")
    } else {
      // A false result clears the flag, so a later subscribe skips uploadToken and isEligible
      // allows another attempt.
      devicePrefs.setPushTokenRegistered(false)
      Logger.warn(TAG, "Push token registration failed")
    }
  }

  private suspend fun uploadToken(conversationId: String) {
    apiClient.subscribeToConversation(conversationId)
  }

  companion object {
    private const val TAG = "BWPushSubDelegate"
  }
}
