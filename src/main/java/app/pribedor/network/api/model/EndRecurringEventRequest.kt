package app.pribedor.network.api.model

import com.squareup.moshi.Json

/**
 * Request body for ending a recurring event
 *
 * @param endAfter The recurrence ends after this time.
 */
data class EndRecurringEventRequest (
    @Json(name = "endAfter") val endAfter: java.time.OffsetDateTime? = null
)
