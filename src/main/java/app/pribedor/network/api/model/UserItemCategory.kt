/*
 * Holds one item category as Moshi reads it from JSON, with each field under its own key: its id,
 * name, item type, owning user, timestamps and a global flag.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

/**
 * The itemType field holds one of the two UserItemType values, GROCERY or SHOPPING.
 */
data class UserItemCategory(

    @Json(name = "itemCategoryId")
    val itemCategoryId: java.util.UUID,

    @Json(name = "name")
    val name: String,

    @Json(name = "itemType")
    val itemType: UserItemType,

    @Json(name = "userId")
    val userId: java.util.UUID,

    @Json(name = "createdAt")
    val createdAt: java.time.OffsetDateTime,

    @Json(name = "updatedAt")
    val updatedAt: java.time.OffsetDateTime,

    @Json(name = "global")
    val global: Boolean
)
