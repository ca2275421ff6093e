/*
 * An error result that carries a message and a typed value.
 */
package app.pribedor.model

data class CUPApiResponseErrorResult<R, E>(
    override val message: String,
    val value: E,
) : CUPErrorResult<R, E>(message)
