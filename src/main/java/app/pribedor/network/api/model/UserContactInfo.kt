/*
 * Holds a user's contact details and verification flags, mapped to and from JSON through Moshi's
 * @Json key names, which match the property names.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.time.OffsetDateTime

/**
 * The verification flags and both timestamps have no defaults, so every instance needs them; email
 * address and phone number may be absent and then default to null.
 */
data class UserContactInfo (

    @Json(name = "phoneNumberVerified")
    val phoneNumberVerified: kotlin.Boolean,

    @Json(name = "emailAddressVerified")
    val emailAddressVerified: kotlin.Boolean,

    @Json(name = "createdAt")
    val createdAt: OffsetDateTime,

    @Json(name = "updatedAt")
    val updatedAt: OffsetDateTime,

    @Json(name = "emailAddress")
    val emailAddress: kotlin.String? = null,

    @Json(name = "phoneNumber")
    val phoneNumber: kotlin.String? = null

)
