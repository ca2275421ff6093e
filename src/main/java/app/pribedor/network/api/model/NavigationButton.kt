/*
 * Moshi-mapped button description where only type is required; the other fields all default to
 * null and carry possible targets: an entity id and type, a screen id, a URL, an event date and
 * the button text.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.time.LocalDate
import java.util.UUID

data class NavigationButton (

    @Json(name = "type")
    val type: NavigationButtonType,

    @Json(name = "text")
    val text: String? = null,

    @Json(name = "navigateToEntityId")
    val navigateToEntityId: UUID? = null,

    @Json(name = "navigateToEntityType")
    val navigateToEntityType: EntityType? = null,

    @Json(name = "eventDate")
    val eventDate: LocalDate? = null,

    @Json(name = "navigateToScreenId")
    val navigateToScreenId: ScreenId? = null,

    @Json(name = "navigateToUrl")
    val navigateToUrl: String? = null

    )
