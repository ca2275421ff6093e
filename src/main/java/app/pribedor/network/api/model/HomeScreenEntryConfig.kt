/*
 * Holds one home-screen entry read from JSON: a priority, display name and UUID id, plus optional
 * small, medium and large image URLs and a navigation URL, each defaulting to null.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.util.UUID

data class HomeScreenEntryConfig(
    @Json(name = "priority")
    val priority: Int,
    @Json(name = "name")
    val name: String,
    @Json(name = "configId")
    val configId: UUID,
    @Json(name = "smallImageUrl")
    val smallImageUrl: String? = null,
    @Json(name = "mediumImageUrl")
    val mediumImageUrl: String? = null,
    @Json(name = "largeImageUrl")
    val largeImageUrl: String? = null,
    @Json(name = "navigateToUrl")
    val navigateToUrl: String? = null,
)
