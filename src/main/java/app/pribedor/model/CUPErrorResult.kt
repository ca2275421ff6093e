/*
 * A sealed base for error results, each carrying a message string.
 */
package app.pribedor.model

sealed class CUPErrorResult<R, E>(open val message: String) : CUPResult<R, E>()
