/*
 * Moshi-mapped category record pairing a UUID id and a display name with a UserItemType.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.util.UUID

data class ItemCategory (

    @Json(name = "itemCategoryId")
    val itemCategoryId: UUID,

    @Json(name = "name")
    val name: String,

    @Json(name = "itemType")
    val itemType: UserItemType

    )
