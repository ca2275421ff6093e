/*
 * Carries one required UUID under the JSON key "referringUserId".
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.util.UUID


data class SaveUserReferrerRequest (

    @Json(name = "referringUserId")
    val referringUserId: UUID

)
