/*
 * Options for creating a WebAuthn public-key credential, combining the relying party, the user, a
 * challenge string, the accepted algorithm parameters, an integer timeout and authenticator
 * selection.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class PublicKeyCreationOptions(
    @Json(name = "rp") val rp: RelyingParty,
    @Json(name = "user") val user: WebAuthnUser,
    @Json(name = "challenge") val challenge: String,
    @Json(name = "pubKeyCredParams") val pubKeyCredParams: List<PubKeyCredParam>,
    @Json(name = "timeout") val timeout: Int,
    @Json(name = "authenticatorSelection") val authenticatorSelection: AuthenticatorSelection,
)
