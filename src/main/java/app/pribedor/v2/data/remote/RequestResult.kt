/*
 * Result of one request: body, URL, status, token-check failure and any exception.
 */
package app.pribedor.v2.data.remote

data class RequestResult<T>(
    val res: T?,
    val url: String,
    val statusCode: Int,
    val ensureTokenFailed: Boolean,
    val exception: Throwable?,
)
