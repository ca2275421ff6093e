/*
 * Latitude and longitude pair, serialized by Moshi as lat and lon.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class GeoLocation(

    @Json(name = "lat")
    val lat: Double,

    @Json(name = "lon")
    val lon: Double,

)
