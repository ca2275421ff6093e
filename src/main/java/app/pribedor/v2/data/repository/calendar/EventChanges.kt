package app.pribedor.v2.data.repository.calendar

import app.pribedor.network.api.model.UserCalendarEvent

/**
 * One change of the loaded calendar events: the event list as it stands after the change.
 */
data class EventChanges(val events: List<UserCalendarEvent>)
