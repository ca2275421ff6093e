/*
 * Holds one item as Moshi maps it to and from JSON.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.util.UUID

/**
 * Only itemCategoryId may be absent, defaulting to null.
 */
data class Item (

    @Json(name = "itemId")
    val itemId: UUID,

    @Json(name = "name")
    val name: String,

    @Json(name = "itemType")
    val itemType: UserItemType,

    @Json(name = "itemCategoryId")
    val itemCategoryId: UUID? = null

)
