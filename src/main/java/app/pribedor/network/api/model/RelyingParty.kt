/*
 * WebAuthn relying party, described by a name and an id string.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class RelyingParty(
    @Json(name = "name") val name: String,
    @Json(name = "id") val id: String,
)
