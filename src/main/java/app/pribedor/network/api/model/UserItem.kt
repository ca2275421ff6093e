package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.util.UUID

/**
 * A saved item as returned by the server; itemCategoryId is null for an uncategorised item.
 */
data class UserItem(
    @Json(name = "itemId") val itemId: UUID,
    @Json(name = "name") val name: String,
    @Json(name = "itemType") val itemType: UserItemType,
    @Json(name = "itemCategoryId") val itemCategoryId: UUID? = null
)
