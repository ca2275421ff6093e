/*
 * Pairs an upload's UUID with its file name for JSON exchange.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.util.UUID

data class SimpleAttachment(

    @Json(name = "uploadId")
    val uploadId: UUID,

    @Json(name = "fileName")
    val fileName: kotlin.String

)
