/*
 * Request body for sharing calendar event details: two flags, share all and hide all, plus
 * optional lists of calendar UUIDs to share or to hide.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.util.UUID

data class UpdateShareEventDetailsRequest(
    @Json(name = "shareAll")
    val shareAll: Boolean,
    @Json(name = "hideAll")
    val hideAll: Boolean,
    @Json(name = "sharedCalendarIds")
    val sharedCalendarIds: List<UUID>? = null,
    @Json(name = "hiddenCalendarIds")
    val hiddenCalendarIds: List<UUID>? = null
)
