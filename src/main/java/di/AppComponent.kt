/*
 * Builds one instance each of the preference stores, email validator, sanitizers and push
 * subscription delegate, and hands them out through the AppGraph getters. Property initializers
 * run top to bottom, so both preference stores exist before the delegate block uses them. That
 * block migrates legacy preferences, defaults the app id, then wires a shared session info object
 * into the API clients the delegate needs. The init block, declared last, registers the web view
 * holder once everything else is built.
 */
package di

import android.content.Context
import app.beacon.sdk.BeaconSessionInfo
import app.push.PushSubscriptionDelegateImpl
import app.storage.BeaconPrefs
import app.storage.DefaultBeaconPreferences
import app.storage.DevicePrefs
import app.storage.DeviceSharedPreferences
import app.storage.LegacyPreferencesMigrator
import beacon.api.ConversationApiProvider
import beacon.api.PushApiHolder
import com.melvinia.beacon.internal.presentation.webview.DefaultWebViewHolder
import com.melvinia.beacon.internal.presentation.webview.WebViewHolder
import com.melvinia.beacon.internal.presentation.webview.WebViewHolderRegistry
import sanitize.SessionAttributeSanitizer
import sanitize.Sanitizer
import sanitize.TranslationSanitizer
import sanitize.UserSanitizer
import validation.EmailValidator
import validation.Validator
import com.melvinia.beacon.internal.domain.model.BeaconUser

internal class AppComponent(context: Context) : AppGraph {
    private val appContext = context.applicationContext

    private val preferences: BeaconPrefs =
        DefaultBeaconPreferences(appContext)

    private val settings: DevicePrefs =
        DeviceSharedPreferences(appContext)

    private val emailValidator: Validator<String> =
        EmailValidator()

    private val sessionSanitizer =
        SessionAttributeSanitizer()

    private val userSanitizer: Sanitizer<BeaconUser> =
        UserSanitizer()

    private val translationSanitizer =
        TranslationSanitizer()

    val webViewHolder: WebViewHolder =
        DefaultWebViewHolder

    /**
     * Migration runs here, before the app id is read and before any API client is built, so those
     * steps see migrated values; it relies on preferences and settings being initialized above.
     */
    private val pushSubscriptionDelegate: PushSubscriptionDelegateImpl = run {
        LegacyPreferencesMigrator(
            appContext = appContext,
            beaconPreferences = preferences,
            devicePreferences = settings
        ).migrate()

        // A missing or blank app id falls back to the package name, so a stored "" becomes
        // appContext.packageName.
        if (settings.getAppId().isNullOrBlank()) {
            settings.setAppId(appContext.packageName)
        }
        // The same session info instance feeds both the push API service and the conversation
        // client, so both read tokens from the same two stores.
        val sessionTokenProvider = BeaconSessionInfo(preferences, settings)
        val pushApiService = PushApiHolder.apiService(sessionTokenProvider)
        val beaconApiClient = ConversationApiProvider.beaconApiClient(sessionTokenProvider, pushApiService)
        PushSubscriptionDelegateImpl(
            beaconPrefs = preferences,
            devicePrefs = settings,
            apiClient = beaconApiClient
        )
    }

    // AppGraph is a Java interface, so its getters are implemented as functions.
    override fun getPreferences() = preferences
    override fun getSettings() = settings
    override fun getEmailValidator() = emailValidator
    override fun getSessionSanitizer() = sessionSanitizer
    override fun getUserSanitizer() = userSanitizer
    override fun getTranslationSanitizer() = translationSanitizer
    override fun getPushSubscriptionDelegate() = pushSubscriptionDelegate

    /**
     * Kotlin runs init blocks in textual order with property initializers, so webViewHolder is
     * already assigned when it is registered here.
     */
    init {
        WebViewHolderRegistry.attachHolder(webViewHolder)
    }

}
