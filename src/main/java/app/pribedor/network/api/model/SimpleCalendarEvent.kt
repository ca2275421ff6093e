/*
 * Identifies a calendar event by UUID; the recurring start time, recurring event ID and wishlist
 * item ID are optional and default to null.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.time.OffsetDateTime
import java.util.UUID

data class SimpleCalendarEvent(

    @Json(name = "calendarEventId")
    val calendarEventId: UUID,

    @Json(name = "recurringStartTime")
    val recurringStartTime: OffsetDateTime? = null,

    @Json(name = "recurringCalendarEventId")
    val recurringCalendarEventId: UUID? = null,

    @Json(name = "wishlistItemId")
    val wishlistItemId: UUID? = null

)
