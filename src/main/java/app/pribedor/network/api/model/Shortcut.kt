/*
 * Moshi-mapped shortcut payload that pairs a title, navigation button and icon type with the
 * shortcut's UUID.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.util.UUID

data class Shortcut(

    @Json(name = "title")
    val title: kotlin.String,

    @Json(name = "button")
    val button: NavigationButton,

    @Json(name = "iconType")
    val iconType: IconType,

    @Json(name = "shortcutId")
    val shortcutId: UUID

)
