/*
 * Sealed set of onboarding actions: setting names or calendar configuration, tracking an analytic
 * event, and subscribing to user changes, so a `when` over it can be exhaustive.
 */
package app.pribedor.v2.presentation.onboarding

import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.UserCalendarConfigurationState

sealed class OnboardingEvent {
    data class SetName(val name: String) : OnboardingEvent()
    /**
     * Unlike the user's own name, the partner's name may be null.
     */
    data class SetPartnersName(val name: String?) : OnboardingEvent()
    data class SetCalendarConfigurationState(
        val calendarConfigurationState: UserCalendarConfigurationState,
    ) : OnboardingEvent()
    data class TrackEvent(val event: AnalyticEvent) : OnboardingEvent()
    /**
     * A singleton object, since it carries no data.
     */
    object SubscribeUserChanges : OnboardingEvent()
}
