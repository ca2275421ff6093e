/*
 * Request body for date ideas: a location, search terms and radius, plus a from/to window held as
 * OffsetDateTime values.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.time.OffsetDateTime

data class GenerateDateIdeasRequest(

    @Json(name = "geoLocation")
    val geoLocation: GeoLocation,

    @Json(name = "searchTerms")
    val searchTerms: List<String>,

    @Json(name = "radius")
    val radius: Int,

    @Json(name = "from")
    val from: OffsetDateTime,

    @Json(name = "to")
    val to: OffsetDateTime,

)
