package app.pribedor.model

/**
 * Represents a failed result caused by an SSL error.
 *
 * [message] An error message
 */
data class CUPSslErrorResult<R, E>(override val message: String) : CUPErrorResult<R, E>(message)
