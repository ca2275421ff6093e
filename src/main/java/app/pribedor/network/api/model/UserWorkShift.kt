/*
 * Models one weekly work shift that Moshi maps to and from JSON, pairing a day of the week with
 * integer start and end times; the id and timestamps may be omitted and default to null.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime
import java.util.UUID

data class UserWorkShift(
    @Json(name = "dayOfWeek")
    val dayOfWeek: DayOfWeek,
    /** Start time of the shift */
    @Json(name = "startTime")
    val startTime: Int,
    /** End time of the shift */
    @Json(name = "endTime")
    val endTime: Int,
    @Json(name = "userWorkShiftId")
    val userWorkShiftId: UUID? = null,
    @Json(name = "createdAt")
    val createdAt: OffsetDateTime? = null,
    @Json(name = "updatedAt")
    val updatedAt: OffsetDateTime? = null,
) {

  @JsonClass(generateAdapter = false)
    enum class DayOfWeek(val value: kotlin.String) {

        @Json(name = "MONDAY") MONDAY("MONDAY"),
        @Json(name = "TUESDAY") TUESDAY("TUESDAY"),
        @Json(name = "WEDNESDAY") WEDNESDAY("WEDNESDAY"),
        @Json(name = "THURSDAY") THURSDAY("THURSDAY"),
        @Json(name = "FRIDAY") FRIDAY("FRIDAY"),
        @Json(name = "SATURDAY") SATURDAY("SATURDAY"),
        @Json(name = "SUNDAY") SUNDAY("SUNDAY"),
    }
}
