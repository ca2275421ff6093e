/*
 * Holds one recurring calendar event as Moshi maps it to and from JSON, one constructor parameter
 * per JSON key. Every @Json name matches its property name, so the annotations fix the wire keys
 * rather than rename anything. Required fields come first, and every optional field is nullable
 * with a null default. Nested values such as attendees, attachments and reminders are other model
 * types that Moshi converts through their own adapters.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.time.OffsetDateTime
import java.util.UUID

/**
 * Moshi must build this class through its Kotlin support, and that support decides between
 * required and optional fields. The first 18 parameters are non-null with no default, so a payload
 * that lacks one, or sends null for it, fails to decode. Any later key that is missing becomes
 * null: a payload without "location" gives location = null. As a data class, equality and copy()
 * cover every field, lists included, so two events that differ only in seenAt are not equal.
 */
data class UserCalendarRecurringEvent(
    @param:Json(name = "calendarId")
    val calendarId: UUID,

    @param:Json(name = "name")
    val name: String,

    @param:Json(name = "eventType")
    val eventType: CalendarEventType,

    @param:Json(name = "startTime")
    val startTime: OffsetDateTime,

    @param:Json(name = "endTime")
    val endTime: OffsetDateTime,

    @param:Json(name = "visibility")
    val visibility: CalendarEventVisibility,

    @param:Json(name = "allDay")
    val allDay: Boolean,

    @param:Json(name = "recurringCalendarEventId")
    val recurringCalendarEventId: UUID,

    @param:Json(name = "eventAttendees")
    val eventAttendees: List<CalendarEventAttendee>,

    @param:Json(name = "shared")
    val shared: Boolean,

    @param:Json(name = "dateEvent")
    val dateEvent: Boolean,

    @param:Json(name = "countdown")
    val countdown: Boolean,

    @param:Json(name = "keyDate")
    val keyDate: Boolean,

    @param:Json(name = "attachmentUploadIds")
    val attachmentUploadIds: List<UUID>,

    @param:Json(name = "createdAt")
    val createdAt: OffsetDateTime,

    @param:Json(name = "updatedAt")
    val updatedAt: OffsetDateTime,

    @param:Json(name = "ownerType")
    val ownerType: CalendarOwnerType,

    @param:Json(name = "attachments")
    val attachments: List<SimpleAttachment>,

    @param:Json(name = "externalCalendarId")
    val externalCalendarId: String? = null,

    @param:Json(name = "externalId")
    val externalId: String? = null,

    @param:Json(name = "description")
    val description: String? = null,

    @param:Json(name = "location")
    val location: String? = null,

    @param:Json(name = "userResponseStatus")
    val userResponseStatus: CalendarEventUserResponseStatus? = null,

    @param:Json(name = "geoLocation")
    val geoLocation: GeoLocation? = null,

    @param:Json(name = "organiserEmail")
    val organiserEmail: String? = null,

    @param:Json(name = "shareEventDetails")
    val shareEventDetails: Boolean? = null,

    @param:Json(name = "showAs")
    val showAs: CalendarEventShowAs? = null,

    @param:Json(name = "dateIdea")
    val dateIdea: DateIdea? = null,

    @param:Json(name = "partnerResponseStatus")
    val partnerResponseStatus: CalendarEventUserResponseStatus? = null,

    @param:Json(name = "shasum")
    val shasum: String? = null,

    @param:Json(name = "timezone")
    val timezone: String? = null,

    @param:Json(name = "categoryId")
    val categoryId: UUID? = null,

    @param:Json(name = "alertReminders")
    val alertReminders: List<CalendarEventAlertReminder>? = null,

    @param:Json(name = "imageUrl")
    val imageUrl: String? = null,

    @param:Json(name = "memoryDescription")
    val memoryDescription: String? = null,

    @param:Json(name = "wishlistItemId")
    val wishlistItemId: UUID? = null,

    @param:Json(name = "seen")
    val seen: Boolean? = null,

    @param:Json(name = "seenByPartner")
    val seenByPartner: Boolean? = null,

    @param:Json(name = "seenAt")
    val seenAt: OffsetDateTime? = null,

    @param:Json(name = "seenByPartnerAt")
    val seenByPartnerAt: OffsetDateTime? = null,

    @param:Json(name = "rule")
    val rule: String? = null
)
