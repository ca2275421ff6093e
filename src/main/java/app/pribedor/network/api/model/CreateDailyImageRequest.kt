/*
 * Moshi request body referencing an earlier upload by its UUID in field uploadId.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.util.UUID

data class CreateDailyImageRequest(
    @Json(name = "uploadId")
    val uploadId: UUID,
)
