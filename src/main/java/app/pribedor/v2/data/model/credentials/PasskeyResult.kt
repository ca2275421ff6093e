/*
 * Pairs a success flag with a string value that may be null.
 */
package app.pribedor.v2.data.model.credentials

data class PasskeyResult(
    val succeeded: Boolean,
    val value: String?
)
