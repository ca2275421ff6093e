/*
 * Pairs a link's UUID identifier with its URL string for JSON.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.util.UUID

data class AppLink(
    @Json(name = "appLinkId") val appLinkId: UUID,
    @Json(name = "url") val url: String
)
