/*
 * Moshi contact-info request body; email and phone are each optional and default to null.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class UpdateUserContactInfoRequest(
    @Json(name = "emailAddress") val emailAddress: String? = null,
    @Json(name = "phoneNumber") val phoneNumber: String? = null
)
