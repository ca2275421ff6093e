package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.util.UUID

/**
 * features holds one line of text per listed feature.
 */
data class WhatsNew(
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "features") val features: List<String>,
    @Json(name = "navigationButton") val navigationButton: NavigationButton,
    @Json(name = "whatsNewId") val whatsNewId: UUID? = null
)
