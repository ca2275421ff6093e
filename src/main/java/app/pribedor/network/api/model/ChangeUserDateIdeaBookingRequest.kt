/*
 * Carries an optional new seat count and start time for changing a booking; both default to null.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.time.OffsetDateTime

data class ChangeUserDateIdeaBookingRequest(
    @Json(name = "seats")
    val seats: Int? = null,

    @Json(name = "startTime")
    val startTime: OffsetDateTime? = null
)
