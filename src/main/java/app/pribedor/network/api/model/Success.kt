package app.pribedor.network.api.model

import com.squareup.moshi.Json

/**
 * Plain acknowledgement returned by endpoints that have no other payload.
 */
data class Success(
    @Json(name = "message") val message: String
)
