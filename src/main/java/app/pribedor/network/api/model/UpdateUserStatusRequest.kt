/*
 * Wraps a single optional mood string, which defaults to null.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class UpdateUserStatusRequest(
    @Json(name = "mood") val mood: String? = null,
)
