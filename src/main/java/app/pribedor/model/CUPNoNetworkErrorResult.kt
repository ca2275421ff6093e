/*
 * Message-only error result used when a request fails to connect.
 */
package app.pribedor.model

data class CUPNoNetworkErrorResult<R, E>(override val message: String) : CUPErrorResult<R, E>(message)
