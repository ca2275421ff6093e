/*
 * Adds the outer publicKey wrapper around the login request options, matching the shape WebAuthn
 * uses.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class BeginLoginOptions(
    @Json(name = "publicKey") val publicKey: BeginLoginPublicKey
)
