/*
 * Wraps the generated client's save-event POST in a plain suspend function, passing the event,
 * invite flag, recurring-update type and generation bound straight through.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.CalendarEvent
import app.pribedor.network.api.model.CalendarRecurringEventUpdateType
import app.pribedor.network.api.model.UserCalendarEvent
import java.time.OffsetDateTime
import retrofit2.Response

/**
 * Returns the raw Retrofit response, so checking the status and body is left to the caller.
 */
suspend fun saveEventApiCall(
    api: DefaultApi,
    event: CalendarEvent,
    sendInvites: Boolean,
    updateType: CalendarRecurringEventUpdateType?,
    generateUntil: OffsetDateTime?,
): Response<List<UserCalendarEvent>> = api.v2CalendarEventsSaveEventPost(
    calendarEvent = event,
    sendInvites = sendInvites,
    updateType = updateType,
    generateUntil = generateUntil,
)
