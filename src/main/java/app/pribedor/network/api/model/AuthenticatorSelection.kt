/*
 * Carries WebAuthn authenticator selection criteria: the attachment and user-verification values
 * as plain strings rather than enums, plus the resident-key flag.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class AuthenticatorSelection(
    @Json(name = "authenticatorAttachment") val authenticatorAttachment: kotlin.String,
    @Json(name = "requireResidentKey") val requireResidentKey: kotlin.Boolean,
    @Json(name = "userVerification") val userVerification: kotlin.String
)
