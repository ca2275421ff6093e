/*
 * An error result wrapping a Throwable, with a message that defaults to empty.
 */
package app.pribedor.model

data class CUPAuthErrorResult<R, E>(
    val error: Throwable,
    override val message: String = "",
) : CUPErrorResult<R, E>(message)
