/*
 * Moshi JSON model with a required UserItem and an optional UserItemCategory that defaults to
 * null.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json


data class SaveUserItemResponse (

    @Json(name = "item")
    val item: UserItem,

    @Json(name = "category")
    val category: UserItemCategory? = null

)
