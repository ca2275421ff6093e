/*
 * Review body whose rating (a BigDecimal, so it can be fractional), comment and calendar event
 * UUID all default to null.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.math.BigDecimal
import java.util.UUID

data class ReviewDateIdeaRequest(
    @Json(name = "rating") val rating: BigDecimal? = null,
    @Json(name = "comment") val comment: String? = null,
    @Json(name = "calendarEventId") val calendarEventId: UUID? = null,
)
