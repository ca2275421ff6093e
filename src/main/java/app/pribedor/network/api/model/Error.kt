/*
 * Pairs an ErrorCode with a message text in a JSON error body.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class Error (
    @Json(name = "code") val code: ErrorCode,
    @Json(name = "message") val message: kotlin.String
)
