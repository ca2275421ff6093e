/*
 * Holds two required strings, color and name, for Moshi JSON serialization.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json


data class SaveUserCategoryRequest (

    @Json(name = "color")
    val color: kotlin.String,

    @Json(name = "name")
    val name: kotlin.String

)
