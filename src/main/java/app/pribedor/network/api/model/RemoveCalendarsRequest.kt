/*
 * Removal request with a removeAll flag and optional calendar UUIDs defaulting to null.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.util.UUID

data class RemoveCalendarsRequest(
    @Json(name = "removeAll") val removeAll: Boolean,
    @Json(name = "calendarIds") val calendarIds: List<UUID>? = null,
)
