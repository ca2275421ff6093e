/*
 * Moshi request body referencing one date idea by its UUID in field dateIdeaId.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.util.UUID

data class CreateUserDateHint(
    @Json(name = "dateIdeaId")
    val dateIdeaId: UUID,
)
