/*
 * Moshi request body carrying a single required email address string.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class UpdateUserEmailRequest(
    @Json(name = "emailAddress") val emailAddress: String
)
