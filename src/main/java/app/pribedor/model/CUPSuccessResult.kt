package app.pribedor.model

/**
 * Represents a successful result of an operation
 *
 * [value] a value returned by operation
 */
data class CUPSuccessResult<R, E>(val value: R) : CUPResult<R, E>()
