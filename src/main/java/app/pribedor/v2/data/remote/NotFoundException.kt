/*
 * Exception used for a 404 response, carrying an optional trace id.
 */
package app.pribedor.v2.data.remote

data class NotFoundException(val traceId: String? = null) : RuntimeException("not found [$traceId]")
