/*
 * Sends the user's identity, email and default analytics properties to AnalyticsService, skipping
 * any of them that match what this instance last sent, and passes events straight through.
 * identify builds a property map from the user and locales. It then runs three separate checks
 * against state flows that remember the last user id, email and map sent. The event methods never
 * touch that state.
 */
package app.pribedor.v2.data.repository.analytics

import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.FeatureFlag
import app.pribedor.network.api.model.User
import app.pribedor.v2.data.model.app.Locales
import app.pribedor.v2.data.model.user.hasFlag
import app.pribedor.v2.data.model.user.hasValidSubscription
import app.pribedor.v2.data.remote.analytics.AnalyticsService
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

class AnalyticsRepository @Inject constructor(
    internal val analyticsService: AnalyticsService
) {
    /**
     * Each flow starts as null, so the first identify call with a non-null id, email or map sends
     * that value.
     */
    private val lastIdentifiedUserId: MutableStateFlow<UUID?> = MutableStateFlow(null)
    private val lastStoredEmail: MutableStateFlow<String?> = MutableStateFlow(null)
    private val lastSetProperties: MutableStateFlow<Map<String, Any?>?> = MutableStateFlow(null)

    suspend fun identify(user: User, locales: Locales) {
        // SUBSCRIBED_BY_PARTNER is true only when both subscription and partner exist and the
        // partner's userId equals payingUserId, so a user paying for themselves gets false.
        val properties = mapOf(
            PartnerExistsProperty to (user.partner != null),
            SubscribedProperty to user.hasValidSubscription(),
            SubscribedByPartnerProperty to (
                    user.subscription != null &&
                            user.partner != null &&
                            user.subscription.payingUserId == user.partner.userId
                    ),
            SubscriptionExemptProperty to user.hasFlag(FeatureFlag.SUBSCRIPTION_EXEMPT),
            CoupleIdProperty to user.couple?.coupleId,
            DeviceLanguageProperty to locales.userLocale,
            SupportedDeviceLanguageProperty to locales.supportedLocale,
        )

        // The full identify call runs only when the user id changes. Property changes for the same
        // user go through addDefaultProperties below instead.
        if (user.userId != lastIdentifiedUserId.value) {
            analyticsService.identify(
                user.userId.toString(),
                user.email,
                properties
            )
            lastIdentifiedUserId.emit(user.userId)
        }

        // A null email leaves the remembered one in place, so a later call with that same email
        // sends nothing.
        if (user.email != null) {
            if (user.email != lastStoredEmail.value) {
                analyticsService.storeEmail(user.email)
                lastStoredEmail.emit(user.email)
            }
        }

        // Maps compare by contents. For example, if the same user's subscription lapses, identify
        // is skipped but this branch sends the new map.
        if (properties != lastSetProperties.value) {
            analyticsService.addDefaultProperties(properties)
            lastSetProperties.emit(properties)
        }
    }

    suspend fun trackEvent(event: AnalyticEvent, props: Map<String, Any>) {
        analyticsService.trackEvent(event, props)
    }

    suspend fun trackEventDebug(event: String, props: Map<String, Any>) {
        analyticsService.trackEvent(event, props)
    }

    companion object {
        const val PartnerExistsProperty = "PARTNER_EXISTS"
        const val SubscribedProperty = "SUBSCRIBED"
        const val SubscribedByPartnerProperty = "SUBSCRIBED_BY_PARTNER"
        const val SubscriptionExemptProperty = "SUBSCRIPTION_EXEMPT"
        const val CoupleIdProperty = "COUPLE_ID"
        const val DeviceLanguageProperty = "LANGUAGE"
        const val SupportedDeviceLanguageProperty = "APP_LANGUAGE"
        const val VersionCodeProperty = "versionCode"
        const val VersionNameProperty = "versionName"
    }
}
