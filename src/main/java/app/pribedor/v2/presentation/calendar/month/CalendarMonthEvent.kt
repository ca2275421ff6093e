/*
 * Inputs that the month view model's onTriggerEvent matches to one handler each: four start
 * subscriptions, one changes the shown month, one tracks analytics and one refetches.
 */
package app.pribedor.v2.presentation.calendar.month

import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.v2.data.model.calendar.LocalMonth
import kotlinx.coroutines.CoroutineScope

/**
 * Events for the calendar month screen. Subscriptions carry the scope their collection is tied to.
 */
sealed class CalendarMonthEvent {
    data class SubscribeCalendarMonthChanges(val scope: CoroutineScope) : CalendarMonthEvent()
    data class SubscribeNetworkAvailabilityChanges(val scope: CoroutineScope) : CalendarMonthEvent()
    data class SubscribeUserChanges(val scope: CoroutineScope) : CalendarMonthEvent()
    data class SubscribeToCustomColorChanges(val scope: CoroutineScope) : CalendarMonthEvent()
    data class SetCurrentMonth(val month: LocalMonth) : CalendarMonthEvent()
    data class TrackEvent(val event: AnalyticEvent) : CalendarMonthEvent()
    /**
     * Holds no data, so a single object serves every refetch and is matched by value, not with is.
     */
    object RefetchEvents : CalendarMonthEvent()
}
