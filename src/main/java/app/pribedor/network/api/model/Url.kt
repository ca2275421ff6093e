/*
 * JSON object that wraps one string under the key url.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class Url(
    @Json(name = "url") val url: String
)
