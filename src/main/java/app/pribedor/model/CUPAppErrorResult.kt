/*
 * An error result holding only a message, which defaults to empty.
 */
package app.pribedor.model

data class CUPAppErrorResult<R, E>(
    override val message: String = "",
) : CUPErrorResult<R, E>(message)
