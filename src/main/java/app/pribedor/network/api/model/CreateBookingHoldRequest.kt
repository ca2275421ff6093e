/*
 * Moshi request body naming a date idea by UUID, a seat count and a start time.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.time.OffsetDateTime
import java.util.UUID

/**
 * Moshi has no built-in UUID or OffsetDateTime adapters, so custom ones are needed.
 */
data class CreateBookingHoldRequest(
    @Json(name = "dateIdeaId")
    val dateIdeaId: UUID,
    @Json(name = "seats")
    val seats: Int,
    @Json(name = "startTime")
    val startTime: OffsetDateTime,
)
