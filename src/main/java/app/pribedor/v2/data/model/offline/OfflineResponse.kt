/*
 * Holds a request string together with its matching response string.
 */
package app.pribedor.v2.data.model.offline

data class OfflineResponse(
    val request: String,
    val response: String,
)
