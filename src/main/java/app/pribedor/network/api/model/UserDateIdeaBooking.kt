/*
 * Records a user's booking of a date idea, referring to the idea only by its UUID rather than
 * embedding it, together with status, start time, booking type and timestamps.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.time.OffsetDateTime
import java.util.UUID

/**
 * Only seats is optional, defaulting to null when absent.
 */
data class UserDateIdeaBooking (

    @Json(name = "bookingId")
    val bookingId: UUID,

    @Json(name = "userId")
    val userId: UUID,

    @Json(name = "dateIdeaId")
    val dateIdeaId: UUID,

    @Json(name = "status")
    val status: BookingStatus,

    @Json(name = "startTime")
    val startTime: OffsetDateTime,

    @Json(name = "createdAt")
    val createdAt: OffsetDateTime,

    @Json(name = "updatedAt")
    val updatedAt: OffsetDateTime,

    @Json(name = "bookingType")
    val bookingType: UserDateIdeaBookingType,

    @Json(name = "seats")
    val seats: kotlin.Int? = null

)
