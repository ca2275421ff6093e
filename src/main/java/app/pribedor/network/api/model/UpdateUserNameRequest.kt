/*
 * Name-change body. Either name may be null, and Moshi leaves null fields out by default.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class UpdateUserNameRequest(
    @Json(name = "firstName") val firstName: String? = null,
    @Json(name = "lastName") val lastName: String? = null
)
