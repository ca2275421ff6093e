package app.pribedor.network.api.model

import com.squareup.moshi.Json

/**
 * Both fields are optional; a deletion request may give no reason.
 */
data class UserDeletionRequest(
    @Json(name = "reason") val reason: String? = null,
    @Json(name = "extraInfo") val extraInfo: String? = null
)
