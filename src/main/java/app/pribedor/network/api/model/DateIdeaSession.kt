/*
 * Carries one date idea session that Moshi maps by the @Json names: its offset-aware time window,
 * UUID and couple availability.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class DateIdeaSession(

    @Json(name = "startTime")
    val startTime: java.time.OffsetDateTime,

    @Json(name = "endTime")
    val endTime: java.time.OffsetDateTime,

    @Json(name = "sessionId")
    val sessionId: java.util.UUID,

    @Json(name = "availability")
    val availability: app.pribedor.network.api.model.CoupleAvailability
)
