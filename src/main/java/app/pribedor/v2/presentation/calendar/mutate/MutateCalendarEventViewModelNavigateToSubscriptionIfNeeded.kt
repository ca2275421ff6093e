/*
 * Picks where the mutate screen goes next: to the subscription screen when a user without a valid
 * subscription has an event for which isAfterShowDaysFree(event.startTime) holds, otherwise back.
 */
package app.pribedor.v2.presentation.calendar.mutate

import app.pribedor.network.api.model.CalendarEvent
import app.pribedor.network.api.model.User
import app.pribedor.v2.data.model.user.hasValidSubscription
import app.pribedor.v2.data.model.user.isAfterShowDaysFree
import app.pribedor.v2.navigation.navigateBack

import com.ramcosta.composedestinations.generated.destinations.SubscriptionRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

internal fun MutateCalendarEventViewModel.navigateToSubscriptionBlock(
    user: User?,
    event: CalendarEvent?,
    navigator: DestinationsNavigator,
) = when {
    // The subscription route needs both user and event to be non-null; a null in either falls
    // through to navigateBack.
    user != null && !user.hasValidSubscription()
            && event != null && user.isAfterShowDaysFree(event.startTime) -> {
        navigator.navigate(SubscriptionRootDestination)
    }

    else -> navigator.navigateBack()
}
