/*
 * Request body for finishing a login: Moshi writes each property under its @Json key, and every
 * field is non-null, so all must be supplied.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.util.UUID

data class FinishLoginRequest(

    @Json(name = "sessionId")
    val sessionId: UUID,

    @Json(name = "credentialId")
    val credentialId: String,

    @Json(name = "clientDataJSON")
    val clientDataJSON: String,

    @Json(name = "authenticatorData")
    val authenticatorData: String,

    @Json(name = "attachment")
    val attachment: String,

    @Json(name = "signature")
    val signature: String,

    @Json(name = "userHandle")
    val userHandle: String,

)
