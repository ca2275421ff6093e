package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.util.UUID

/**
 * Participant information
 */

data class CalendarEventAttendee (

    @Json(name = "userResponseStatus")
    val userResponseStatus: CalendarEventUserResponseStatus,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "emailAddress")
    val emailAddress: String? = null,

    @Json(name = "userId")
    val userId: UUID? = null,

    @Json(name = "deliveryErrorCode")
    val deliveryErrorCode: CalendarEventInviteDeliveryErrorCode? = null

)
