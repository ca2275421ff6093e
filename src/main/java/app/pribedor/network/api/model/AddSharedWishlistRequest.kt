/*
 * Moshi model holding a share token and a privateList flag.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class AddSharedWishlistRequest(
    @Json(name = "shareToken")
    val shareToken: String,
    @Json(name = "privateList")
    val privateList: Boolean

)
