/*
 * Maps an auth response to a plain token string plus refreshToken and accessToken, both of type
 * Token.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class UserAuthToken (
    @Json(name = "token")
    val token: String,

    @Json(name = "refreshToken")
    val refreshToken: Token,

    @Json(name = "accessToken")
    val accessToken: Token,
)
