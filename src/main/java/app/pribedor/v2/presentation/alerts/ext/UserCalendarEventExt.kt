/*
 * Decides which respond buttons a calendar event shows, narrowing one base rule by response and
 * notification state, and builds a string key per event.
 */
package app.pribedor.v2.presentation.alerts.ext

import app.pribedor.network.api.model.CalendarEventUserResponseStatus
import app.pribedor.network.api.model.CalendarOwnerType
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.data.model.notification.UserNotificationState
import app.pribedor.v2.presentation.ext.isPribedor

/**
 * Only shared events or USER_PRIBEDOR-owned events can be responded to.
 */
fun UserCalendarEvent.showRespondButtons() =
    ownerType.isPribedor() && (shared || ownerType == CalendarOwnerType.USER_PRIBEDOR)

/**
 * Narrows the base rule: the buttons hide once the user has CONFIRMED or DECLINED.
 */
fun UserCalendarEvent.showPendingRespondButtons() = showRespondButtons()
        && userResponseStatus != CalendarEventUserResponseStatus.CONFIRMED
        && userResponseStatus != CalendarEventUserResponseStatus.DECLINED

fun UserCalendarEvent.showRespondButtonsForNotificationState(state: UserNotificationState) = when (state) {
    UserNotificationState.READ -> showRespondButtons()
    UserNotificationState.NEW -> showPendingRespondButtons()
}

/**
 * Uses the calendar-scoped external id when present, e.g. "cal:5:ext:abc", else "id:" plus
 * calendarEventId.
 */
fun UserCalendarEvent.key(): String =
    externalId?.let { "cal:$calendarId:ext:$it" } ?: "id:$calendarEventId"
