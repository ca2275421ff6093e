/*
 * Moshi model of the chat token response: one required string.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class ChatToken(
    @Json(name = "token") val token: String
)
