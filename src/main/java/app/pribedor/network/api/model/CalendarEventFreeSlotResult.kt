/*
 * Moshi-mapped result for one day's free slots: candidate start times grouped into morning,
 * afternoon and evening lists, plus one preferred start.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.time.LocalDate
import java.time.OffsetDateTime

/**
 * Start times keep their own UTC offsets, while day is a LocalDate with no zone.
 */
data class CalendarEventFreeSlotResult (

    @Json(name = "day")
    val day: LocalDate,

    @Json(name = "allDay")
    val allDay: Boolean,

    @Json(name = "morningStartTimes")
    val morningStartTimes: List<OffsetDateTime>,

    @Json(name = "afternoonStartTimes")
    val afternoonStartTimes: List<OffsetDateTime>,

    @Json(name = "eveningStartTimes")
    val eveningStartTimes: List<OffsetDateTime>,

    @Json(name = "preferredStartTime")
    val preferredStartTime: OffsetDateTime

)
