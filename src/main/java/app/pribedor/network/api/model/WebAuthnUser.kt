package app.pribedor.network.api.model

import com.squareup.moshi.Json

/**
 * WebAuthn user entity; id is the user handle, name and displayName are shown by the
 * authenticator.
 */
data class WebAuthnUser(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "displayName") val displayName: String
)
