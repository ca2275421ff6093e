/*
 * Moshi request body wrapping a list of Log entries under the JSON key logs.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class CreateLogRequest(
    @Json(name = "logs")
    val logs: List<Log>,
)
