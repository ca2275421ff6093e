/*
 * Request body for finishing a registration, serialized by Moshi under the annotated keys; every
 * field is required, including the transports string list.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.util.UUID

data class FinishRegisterRequest(

    @Json(name = "sessionId")
    val sessionId: UUID,

    @Json(name = "credentialId")
    val credentialId: String,

    @Json(name = "clientDataJSON")
    val clientDataJSON: String,

    @Json(name = "attestationObject")
    val attestationObject: String,

    @Json(name = "transports")
    val transports: List<String>,

)
