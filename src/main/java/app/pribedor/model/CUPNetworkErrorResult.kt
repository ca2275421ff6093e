/*
 * Error result holding only a message describing the failure.
 */
package app.pribedor.model

data class CUPNetworkErrorResult<R, E>(override val message: String) : CUPErrorResult<R, E>(message)
