/*
 * Holds one date-idea category as Moshi reads it from JSON. Each property is bound to the JSON key
 * of the same name, its kind comes from DateIdeaCategoryType, and it carries the search orderings
 * and filters offered for that category.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.time.OffsetDateTime
import java.util.UUID

/**
 * Only iconImageUrl, backgroundImageUrl and subtitle have defaults (null), so only those three may
 * be left out of the JSON.
 */
data class DateIdeaCategory(
    @Json(name = "name") val name: String,
    @Json(name = "imageUrl") val imageUrl: String,
    @Json(name = "type") val type: DateIdeaCategoryType,
    @Json(name = "enabled") val enabled: Boolean,
    @Json(name = "categoryId") val categoryId: UUID,
    @Json(name = "createdAt") val createdAt: OffsetDateTime,
    @Json(name = "updatedAt") val updatedAt: OffsetDateTime,
    @Json(name = "description") val description: String,
    @Json(name = "searchOrderBys") val searchOrderBys: List<DateIdeaSearchOrderBy>,
    @Json(name = "searchFilters") val searchFilters: List<DateIdeaSearchFilter>,
    @Json(name = "iconImageUrl") val iconImageUrl: String? = null,
    @Json(name = "backgroundImageUrl") val backgroundImageUrl: String? = null,
    @Json(name = "subtitle") val subtitle: String? = null
)
