package app.pribedor.model

/**
 * Represents a failed result caused by an exception.
 *
 * [error] An exception which caused result to fail.
 * [message] An error message
 */
data class CUPUnknownErrorResult<R, E>(val error: Throwable, override val message: String = "") :
    CUPErrorResult<R, E>(message)
