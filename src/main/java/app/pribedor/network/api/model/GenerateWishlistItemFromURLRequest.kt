/*
 * JSON request body holding one string under the key url.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class GenerateWishlistItemFromURLRequest(
    @Json(name = "url") val url: String
)
