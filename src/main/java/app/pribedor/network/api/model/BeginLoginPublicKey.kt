/*
 * Holds the WebAuthn assertion options: the challenge string, the timeout as an Int, the
 * relying-party id and the user-verification preference.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class BeginLoginPublicKey(
    @Json(name = "challenge") val challenge: kotlin.String,
    @Json(name = "timeout") val timeout: kotlin.Int,
    @Json(name = "rpId") val rpId: kotlin.String,
    @Json(name = "userVerification") val userVerification: kotlin.String
)
