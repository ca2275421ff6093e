/*
 * Moshi model pairing a registration session UUID with public-key creation options.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.util.UUID

data class BeginRegister(
    @Json(name = "sessionId")
    val sessionId: UUID,
    @Json(name = "publicKey")
    val publicKey: PublicKeyCreationOptions,
)
