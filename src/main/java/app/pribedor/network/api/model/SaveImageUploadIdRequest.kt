/*
 * Carries one required UUID, which Moshi writes under the key "imageUploadId".
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.util.UUID


data class SaveImageUploadIdRequest (

    @Json(name = "imageUploadId")
    val imageUploadId: UUID

)
