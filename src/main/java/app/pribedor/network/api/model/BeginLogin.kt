/*
 * Pairs a login session UUID with the nested publicKey options that start a login.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.util.UUID

data class BeginLogin(
    @Json(name = "sessionId") val sessionId: UUID,
    @Json(name = "options") val options: BeginLoginOptions
)
