/*
 * Sends customer identification, conversation subscription and push-token registration requests
 * through the injected API service, running each one on the IO dispatcher. Each call first reads
 * identifiers from the identity provider. If a required identifier is null or blank, the call
 * returns a fallback value without sending any request. Every request carries the same description
 * string, built from the provider's email and device id. An unsuccessful HTTP response is turned
 * into an HttpException, and any exception is logged and rethrown, so callers get either a result
 * or the original failure.
 */
package beacon.api

import app.beacon.sdk.IdentityProvider
import banner.Logger
import com.melvinia.beacon.internal.data.remote.api.IdentifyCustomerRequestBody
import com.melvinia.beacon.internal.data.remote.api.PushApiService
import com.melvinia.beacon.internal.data.remote.api.RegisterPushTokenRequestBody
import com.melvinia.beacon.internal.data.remote.api.SubscribePushRequestBody
import com.melvinia.beacon.internal.domain.model.BeaconUser
import com.melvinia.beacon.internal.domain.model.CustomerStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class BeaconApiClient(
    private val identityProvider: IdentityProvider,
    private val apiService: PushApiService
) {
    /**
     * Returns NOT_CREATED without a request when beaconId is null or blank or the user's email is
     * blank; the body sends name, company, job title, avatar and properties, but not that email.
     */
    suspend fun identifyCustomer(
        user: BeaconUser
    ): CustomerStatus = withContext(Dispatchers.IO) {
        try {
            val beaconId = identityProvider.beaconId
            // The check also smart-casts the local beaconId to non-null, which the request below
            // relies on.
            if (beaconId.isNullOrBlank()) {
                Logger.debug("BeaconApiClient", "Cannot identify customer: beaconId is blank")
                return@withContext CustomerStatus.NOT_CREATED
            }

            if (user.email.isBlank()) {
                Logger.debug("BeaconApiClient", "Cannot identify customer: email is blank")
                return@withContext CustomerStatus.NOT_CREATED
            }

            val description = buildIdentityDescription()
            val body = IdentifyCustomerRequestBody(
                name = user.name,
                company = user.company,
                jobTitle = user.jobTitle,
                avatar = user.avatar,
                customerProperties = user.customerProperties
            )

            val response = apiService.identifyCustomer(
                description = description,
                beaconId = beaconId,
                body = body
            )

            if (!response.isSuccessful) {
                // This exception is caught by the catch block below, logged there and rethrown to
                // the caller unchanged.
                throw HttpException(response)
            } else {
                // A successful response with no body falls back to NOT_CREATED instead of failing.
                val status = response.body()?.status ?: CustomerStatus.NOT_CREATED
                Logger.info("BeaconApiClient", "Customer identified successfully: $status")
                return@withContext status
            }
        } catch (e: Exception) {
            // Every Exception, including coroutine cancellation raised by the suspended call, is
            // only logged here and then rethrown, so it still propagates.
            Logger.error("BeaconApiClient", e, "Error identifying customer")
            throw e
        }
    }

    /**
     * Returns false without a request only when beaconId is null or blank; deviceId goes into the
     * body unchecked.
     */
    suspend fun subscribeToConversation(conversationId: String): Boolean = withContext(Dispatchers.IO) {
        try {
            val beaconId = identityProvider.beaconId
            val deviceId = identityProvider.deviceId

            if (beaconId.isNullOrBlank()) {
                Logger.debug("BeaconApiClient", "Cannot subscribe to conversation: beaconId is blank")
                return@withContext false
            }

            val description = buildIdentityDescription()
            val body = SubscribePushRequestBody(deviceId = deviceId)

            val response = apiService.subscribeToConversation(
                description = description,
                beaconId = beaconId,
                conversationId = conversationId,
                body = body
            )

            if (response.isSuccessful) {
                Logger.info("BeaconApiClient", "Subscribed to conversation push notifications")
                return@withContext true
            } else {
                throw HttpException(response)
            }
        } catch (e: Exception) {
            Logger.error("BeaconApiClient", e, "Error subscribing to conversation push")
            throw e
        }
    }

    /**
     * beaconId is checked before appId, so when both are blank only the beaconId message is
     * logged; deviceId is passed to the service unchecked.
     */
    suspend fun registerPushToken(pushToken: String): Boolean = withContext(Dispatchers.IO) {
        try {
            val beaconId = identityProvider.beaconId
            val appId = identityProvider.appId
            val deviceId = identityProvider.deviceId

            if (beaconId.isNullOrBlank()) {
                Logger.debug("BeaconApiClient", "Cannot register push token: beaconId is blank")
                return@withContext false
            }

            if (appId.isNullOrBlank()) {
                Logger.debug("BeaconApiClient", "Cannot register push token: appId is blank")
                return@withContext false
            }

            val description = buildIdentityDescription()
            val body = RegisterPushTokenRequestBody(token = pushToken)

            val response = apiService.registerPushToken(
                description = description,
                beaconId = beaconId,
                appId = appId,
                deviceId = deviceId,
                body = body
            )

            if (response.isSuccessful) {
                Logger.info("BeaconApiClient", "Push token registered successfully")
                return@withContext true
            } else {
                throw HttpException(response)
            }
        } catch (e: Exception) {
            Logger.error("BeaconApiClient", e, "Error when registering the Push Token")
            throw e
        }
    }

    /**
     * Reads the provider on every call, so later email changes reach later requests; for example,
     * a null email and device id d1 give "Beacon Email=,DeviceId=d1".
     */
    private fun buildIdentityDescription(): String {
        val email = identityProvider.email ?: ""
        val deviceId = identityProvider.deviceId
        return "Beacon Email=$email,DeviceId=$deviceId"
    }

    companion object
}
