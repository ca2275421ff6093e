/*
 * Moshi request body carrying one refresh token string under the JSON key refreshToken.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class CreateAccessTokenRequest(
    @Json(name = "refreshToken")
    val refreshToken: String,
)
