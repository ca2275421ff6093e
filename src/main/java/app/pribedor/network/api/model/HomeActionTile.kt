/*
 * Describes one action tile read from JSON: its text, icon, tile kind and an optional navigation
 * button.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class HomeActionTile(
    @Json(name = "text")
    val text: String,
    @Json(name = "iconType")
    val iconType: IconType,
    @Json(name = "tileType")
    val tileType: HomeActionTileType,
    @Json(name = "button")
    val button: NavigationButton? = null,
)
