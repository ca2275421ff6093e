package app.pribedor.network.api.model

import com.squareup.moshi.Json

/**
 * The emailed code together with the address it was sent to.
 */
data class VerifyCodeRequest(
    @Json(name = "code") val code: String? = null,
    @Json(name = "emailAddress") val emailAddress: String? = null
)
