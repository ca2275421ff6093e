/*
 * Moshi model of a recurring-event update reply: the updated event, and optionally a created one,
 * which defaults to null.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class UpdateUserCalendarRecurringEventResult(
    @Json(name = "updatedRecurringEvent") val updatedRecurringEvent: UserCalendarRecurringEvent,
    @Json(name = "createdRecurringEvent") val createdRecurringEvent: UserCalendarRecurringEvent? = null
)
