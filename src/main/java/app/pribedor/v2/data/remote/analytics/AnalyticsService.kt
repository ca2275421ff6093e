/*
 * Sends analytics events and user identity to several services: Mixpanel, PostHog, Customer.io,
 * Firebase Analytics, Intercom and Crashlytics. The AnalyticEvent overload of trackEvent gates
 * Mixpanel and PostHog, then hands off to the String overload, which sends to Customer.io and
 * Firebase with no gate. identify links the user id across these services and ends by registering
 * the same props as default properties on later events. Every Mixpanel call first checks a
 * remote-config flag.
 */
package app.pribedor.v2.data.remote.analytics

import android.os.Bundle
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.v2.data.remote.ServiceHelper
import app.pribedor.v2.data.remote.support.IntercomService
import app.pribedor.v2.data.repository.auth.AuthRepository
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.posthog.PostHogInterface
import dagger.Lazy
import io.customer.sdk.CustomerIO
import javax.inject.Inject
import kotlinx.coroutines.tasks.await
import org.json.JSONObject
import timber.log.Timber

class AnalyticsService @Inject constructor(
    private val customerIO: CustomerIO,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val mixpanelInstance: MixpanelAPI,
    private val authRepository: AuthRepository,
    private val intercomService: IntercomService,
    private val postHog: PostHogInterface,
    private val helper: Lazy<ServiceHelper>,
    private val remoteConfig: FirebaseRemoteConfig,
) {
    fun trackEvent(event: AnalyticEvent, props: Map<String, Any> = emptyMap()) {
        // This gate covers only Mixpanel and PostHog; Customer.io and Firebase get the event
        // through the call at the end whatever it returns.
        val shouldTrack = helper.get().trackEventState.repository.shouldTrack()

        // Events in eventIgnoreList skip Mixpanel only and still reach PostHog when tracking is
        // allowed.
        if (!eventIgnoreList.contains(event) && shouldTrack) {
            if (!mixpanelDisabled()) {
                mixpanelInstance.trackMap(event.value, props)
            }
        }

        if (shouldTrack) {
            postHog.capture(event.value, distinctId = null, properties = props)
        }

        trackEvent(event.value, props)
    }

    fun trackEvent(event: String, props: Map<String, Any> = emptyMap()) {
        customerIO.track(event, props)

        val bundle = Bundle()
        // Firebase gets each value as its toString() text, so a number 3 arrives as the string
        // "3".
        props.forEach { (key, value) ->
            bundle.putString(key, value.toString())
        }
        firebaseAnalytics.logEvent(event, bundle)
    }

    suspend fun identify(
        userId: String,
        email: String?,
        props: Map<String, Any?>,
    ) {
        if (!mixpanelDisabled()) {
            mixpanelInstance.identify(userId)
        }
        customerIO.identify(userId)
        firebaseAnalytics.setUserId(userId)

        // Takes the support token of the current access token first and falls back to the stored
        // one; if neither exists, null is passed.
        intercomService.setUserJwt(
            authRepository.accessToken()?.supportToken ?: authRepository.storedAccessToken()?.supportToken
        )
        // A failed FCM token fetch is logged and becomes null, so Intercom login and the steps
        // after it still run.
        val fcmToken = try {
            FirebaseMessaging.getInstance().token.await()
        } catch (e: Throwable) {
            Timber.tag("identify").e(e)
            null
        }
        intercomService.loginUser(userId, email, fcmToken)
        FirebaseCrashlytics.getInstance().setUserId(userId)

        @Suppress("UNCHECKED_CAST")
        val userProperties = props.filterValues { it != null }.toMap() as Map<String, Any>
        postHog.identify(userId, userProperties, null)

        val jsonObject = JSONObject()
        // In org.json, putting a null value removes the key, so null props end up absent from the
        // Mixpanel profile.
        props.forEach { (key, value) ->
            jsonObject.put(key, value)
        }
        if (!mixpanelDisabled()) {
            mixpanelInstance.people?.set(jsonObject)
        }

        // The same props also become default properties, so later events carry them.
        addDefaultProperties(props)
    }

    fun storeEmail(email: String) {
        intercomService.updateUser(email)
    }

    fun addDefaultProperties(defaultProps: Map<String, Any?>) {
        // Entries with null values are dropped here, before either service sees them.
        val properties = defaultProps.mapNotNull {
            val value = it.value ?: return@mapNotNull null
            it.key to value
        }.toMap()
        if (!mixpanelDisabled()) {
            mixpanelInstance.updateSuperProperties { jsonObject ->
                properties.forEach {
                    // accumulate turns a repeated key into a JSON array rather than replacing it:
                    // registering plan "a" and then plan "b" leaves ["a","b"].
                    jsonObject.accumulate(it.key, it.value)
                }
                jsonObject
            }
        }

        // PostHog register is called once per key, for every non-null property.
        properties.forEach { (key, value) ->
            postHog.register(key, value)
        }
    }

    fun mixpanelDisabled(): Boolean {
        // The flag is read again on every call rather than cached in this class.
        return remoteConfig.getBoolean("mixpanel_disabled")
    }

    companion object {
        private val eventIgnoreList = setOf(
            AnalyticEvent.API_ERROR,
            AnalyticEvent.SCREEN_APPEARED,
            AnalyticEvent.PRIBEDOR_FOREGROUND,
            AnalyticEvent.BACKGROUND_TASK_FAILED,
            AnalyticEvent.BACKGROUND_TASK_STARTED,
            AnalyticEvent.BACKGROUND_TASK_COMPLETED,
            AnalyticEvent.BACKGROUND_TASK_SCHEDULED,
            AnalyticEvent.BACKGROUND_TASK_SCHEDULE_FAILED,
            AnalyticEvent.SUBSCRIPTION_PRODUCTS_FETCH_STARTED,
            AnalyticEvent.SUBSCRIPTION_PRODUCTS_FETCH_FAILED,
            AnalyticEvent.SUBSCRIPTION_PRODUCTS_FETCH_SUCCEEDED,
            AnalyticEvent.NAVIGATION_TAPPED,
            AnalyticEvent.TODO_SAVED,
            AnalyticEvent.USER_CONSENTED,
            AnalyticEvent.ERROR_VIEW_PRESENTED,
            AnalyticEvent.SILENT_NOTIFICATION_RECEIVED,
            AnalyticEvent.SILENT_NOTIFICATION_TASK_COMPLETED,
            AnalyticEvent.SILENT_NOTIFICATION_TASK_STARTED,
            AnalyticEvent.MARKED_AS_READ,
            AnalyticEvent.NOTIFICATION_DISMISS_TAPPED,
        )
    }
}
