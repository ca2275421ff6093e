/*
 * Describes a calendar event carried as JSON and converted by Moshi through the @Json annotations,
 * each of which gives the same name as its Kotlin property. The class holds only data and has no
 * methods beyond those a Kotlin data class generates. Twelve properties, from name through
 * attachmentUploadIds, have no default and must be passed to build an instance; every later
 * property defaults to null and can be left out.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.time.OffsetDateTime
import java.util.UUID

/**
 * As a data class, equals and hashCode compare every constructor property, including list contents
 * and nullable fields. Two events that differ only in seenAt are therefore unequal, and copy(...)
 * changes one field while keeping the rest. The constructor does not check that endTime is after
 * startTime, and it accepts empty lists as given. For the nullable Boolean fields, such as seen or
 * shareEventDetails, null is a third value distinct from false.
 */
data class CalendarRecurringEvent(
    @Json(name = "name")
    val name: String,
    @Json(name = "eventType")
    val eventType: CalendarEventType,
    @Json(name = "startTime")
    val startTime: OffsetDateTime,
    @Json(name = "endTime")
    val endTime: OffsetDateTime,
    @Json(name = "visibility")
    val visibility: CalendarEventVisibility,
    @Json(name = "allDay")
    val allDay: Boolean,
    @Json(name = "eventAttendees")
    val eventAttendees: List<CalendarEventAttendee>,
    @Json(name = "shared")
    val shared: Boolean,
    @Json(name = "dateEvent")
    val dateEvent: Boolean,
    @Json(name = "countdown")
    val countdown: Boolean,
    @Json(name = "keyDate")
    val keyDate: Boolean,
    @Json(name = "attachmentUploadIds")
    val attachmentUploadIds: List<UUID>,
    @Json(name = "calendarId")
    val calendarId: UUID? = null,
    @Json(name = "externalCalendarId")
    val externalCalendarId: String? = null,
    @Json(name = "externalId")
    val externalId: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "location")
    val location: String? = null,
    @Json(name = "userResponseStatus")
    val userResponseStatus: CalendarEventUserResponseStatus? = null,
    @Json(name = "geoLocation")
    val geoLocation: GeoLocation? = null,
    @Json(name = "organiserEmail")
    val organiserEmail: String? = null,
    @Json(name = "recurringCalendarEventId")
    val recurringCalendarEventId: UUID? = null,
    @Json(name = "shareEventDetails")
    val shareEventDetails: Boolean? = null,
    @Json(name = "showAs")
    val showAs: CalendarEventShowAs? = null,
    @Json(name = "dateIdea")
    val dateIdea: DateIdea? = null,
    @Json(name = "partnerResponseStatus")
    val partnerResponseStatus: CalendarEventUserResponseStatus? = null,
    @Json(name = "shasum")
    val shasum: String? = null,
    @Json(name = "timezone")
    val timezone: String? = null,
    @Json(name = "categoryId")
    val categoryId: UUID? = null,
    @Json(name = "alertReminders")
    val alertReminders: List<CalendarEventAlertReminder>? = null,
    @Json(name = "imageUrl")
    val imageUrl: String? = null,
    @Json(name = "memoryDescription")
    val memoryDescription: String? = null,
    @Json(name = "wishlistItemId")
    val wishlistItemId: UUID? = null,
    @Json(name = "seen")
    val seen: Boolean? = null,
    @Json(name = "seenByPartner")
    val seenByPartner: Boolean? = null,
    @Json(name = "seenAt")
    val seenAt: OffsetDateTime? = null,
    @Json(name = "seenByPartnerAt")
    val seenByPartnerAt: OffsetDateTime? = null,
    @Json(name = "rule")
    val rule: String? = null
)
