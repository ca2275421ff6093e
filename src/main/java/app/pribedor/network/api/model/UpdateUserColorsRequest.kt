/*
 * Moshi request body with three required color strings: mine, partner and shared.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class UpdateUserColorsRequest(
    @Json(name = "myColor") val myColor: String,
    @Json(name = "partnerColor") val partnerColor: String,
    @Json(name = "sharedColor") val sharedColor: String
)
