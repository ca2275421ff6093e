/*
 * Names one passkey authenticator and its id, both required in JSON.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json


data class UserPasskeyAuthenticator (

    @Json(name = "name") val name: kotlin.String,
    @Json(name = "authenticatorId") val authenticatorId: java.util.UUID
) {

}
