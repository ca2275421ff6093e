/*
 * Defines every request a calendar day screen can send to its handler, each case carrying only the
 * data that request needs. All cases except RefetchCalendarData and TrackEvent carry a
 * CoroutineScope in which the handler can run the work.
 */
package app.pribedor.v2.presentation.calendar.day

import androidx.compose.ui.unit.Dp

import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.User

import java.time.LocalDate

import kotlinx.coroutines.CoroutineScope

sealed class CalendarDayEvent {
    data class GetUnreadMessageCount(val scope: CoroutineScope, val user: User) : CalendarDayEvent()
    data class StartNowIndicatorOffsetUpdater(val calendarDayHourHeight: Dp, val scope: CoroutineScope) : CalendarDayEvent()
    data class SetCurrentDate(val date: LocalDate, val scope: CoroutineScope) : CalendarDayEvent()
    /**
     * Declared as an object because this request has no data, so one shared instance serves every
     * refetch.
     */
    object RefetchCalendarData : CalendarDayEvent()
    data class SubscribeNetworkAvailabilityChanges(val scope: CoroutineScope) : CalendarDayEvent()
    data class TrackEvent(val event: AnalyticEvent) : CalendarDayEvent()
    data class SubscribeToCustomColorChanges(val scope: CoroutineScope) : CalendarDayEvent()
    data class SubscribeUserChanges(val scope: CoroutineScope) : CalendarDayEvent()
}
