/*
 * Holds one date idea as Moshi decodes it from JSON, with each @Json key matching its property
 * name. It carries the user's own and the partner's hinted, liked and disliked flags alongside
 * schedule, address and media fields.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.time.OffsetDateTime
import java.util.UUID

/**
 * The first sixteen properties have no default, so Moshi's Kotlin adapter rejects a payload where
 * any of them is missing or null. The twelve defaulted ones may be absent and then become null.
 * Moshi has no built-in adapters for UUID or OffsetDateTime, so the instance that parses this
 * needs them registered.
 */
data class DateIdea(
    @Json(name = "dateIdeaId") val dateIdeaId: UUID,
    @Json(name = "name") val name: String,
    @Json(name = "type") val type: DateIdeaType,
    @Json(name = "addresses") val addresses: List<Address>,
    @Json(name = "createdAt") val createdAt: OffsetDateTime,
    @Json(name = "updatedAt") val updatedAt: OffsetDateTime,
    @Json(name = "tags") val tags: List<String>,
    @Json(name = "hinted") val hinted: Boolean,
    @Json(name = "partnerHinted") val partnerHinted: Boolean,
    @Json(name = "liked") val liked: Boolean,
    @Json(name = "disliked") val disliked: Boolean,
    @Json(name = "partnerLiked") val partnerLiked: Boolean,
    @Json(name = "partnerDisliked") val partnerDisliked: Boolean,
    @Json(name = "hideSchedule") val hideSchedule: Boolean,
    @Json(name = "sessions") val sessions: List<DateIdeaSession>,
    @Json(name = "openingHours") val openingHours: List<DateIdeaOpeningHour>,
    @Json(name = "startTime") val startTime: OffsetDateTime? = null,
    @Json(name = "endTime") val endTime: OffsetDateTime? = null,
    @Json(name = "address") val address: String? = null,
    @Json(name = "websiteUrl") val websiteUrl: String? = null,
    @Json(name = "location") val location: GeoLocation? = null,
    @Json(name = "imageUrl") val imageUrl: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "ticketsUrl") val ticketsUrl: String? = null,
    @Json(name = "thumbnailImageUrl") val thumbnailImageUrl: String? = null,
    @Json(name = "scheduleType") val scheduleType: DateIdeaScheduleType? = null,
    @Json(name = "dateIdeaCategoryIds") val dateIdeaCategoryIds: List<UUID>? = null,
    @Json(name = "timezone") val timezone: String? = null
)
