/*
 * Describes a stored passkey credential with a required id and timestamps and an authenticator
 * that may be null.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json


data class UserPasskeyCredential (

    @Json(name = "userCredentialId") val userCredentialId: java.util.UUID,
    @Json(name = "createdAt") val createdAt: java.time.OffsetDateTime,
    @Json(name = "updatedAt") val updatedAt: java.time.OffsetDateTime,
    @Json(name = "authenticator") val authenticator: app.pribedor.network.api.model.UserPasskeyAuthenticator? = null
) {

}
