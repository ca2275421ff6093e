/*
 * Exception used for a 502 response, carrying an optional trace id.
 */
package app.pribedor.v2.data.remote

data class BadGatewayException(val traceId: String? = null) : RuntimeException("bad gateway [$traceId]")
