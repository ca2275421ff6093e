/*
 * WebAuthn credential parameter: a credential type string and an integer algorithm identifier.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class PubKeyCredParam(
    @Json(name = "type") val type: String,
    @Json(name = "alg") val alg: Int,
)
