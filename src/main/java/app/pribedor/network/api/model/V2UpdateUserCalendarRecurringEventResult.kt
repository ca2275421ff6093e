package app.pribedor.network.api.model

import com.squareup.moshi.Json

/**
 * updatedRecurringEvent is always present; createdRecurringEvent only when the update split the
 * series.
 */
data class V2UpdateUserCalendarRecurringEventResult(
    @Json(name = "updatedRecurringEvent") val updatedRecurringEvent: UserCalendarRecurringEvent,
    @Json(name = "createdRecurringEvent") val createdRecurringEvent: UserCalendarRecurringEvent? = null
)
