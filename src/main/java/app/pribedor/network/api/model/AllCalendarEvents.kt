/*
 * Moshi model holding three UserCalendarEvent lists plus two latest client sync times, one of them
 * the partner's.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.time.OffsetDateTime

/**
 * All five fields are non-nullable Kotlin types without defaults.
 */
data class AllCalendarEvents(
    @Json(name = "pribedorEvents")
    val pribedorEvents: List<UserCalendarEvent>,
    @Json(name = "partnersEvents")
    val partnersEvents: List<UserCalendarEvent>,
    @Json(name = "myEvents")
    val myEvents: List<UserCalendarEvent>,
    @Json(name = "latestClientSyncTime")
    val latestClientSyncTime: OffsetDateTime,
    @Json(name = "partnersLatestClientSyncTime")
    val partnersLatestClientSyncTime: OffsetDateTime
)
