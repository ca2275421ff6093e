/*
 * Converts between calendar network models and contact types, and builds a hash fingerprint of an
 * event. apply overlays a recurring event's fields onto a single event, and toCalendarEvent copies
 * a UserCalendarEvent into a CalendarEvent. The two shasum helpers build the same hyphen-joined
 * string and hash it with sha256(), so a CalendarEvent and a UserCalendarEvent with matching
 * fields produce equal values.
 */
package app.pribedor.extensions

import app.pribedor.model.CUPContact
import app.pribedor.model.CUPUserInputContact
import app.pribedor.network.api.model.CalendarEvent
import app.pribedor.network.api.model.CalendarEventAttendee
import app.pribedor.network.api.model.CalendarOwnerType
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.network.api.model.UserCalendarRecurringEvent
import app.pribedor.network.api.model.UserTodoAssignee

import java.util.UUID

/**
 * Fields not listed keep this event's values, for example calendarEventId, seen, timezone and
 * categoryId. The recurring event's rule field lands in recurringRule.
 */
fun UserCalendarEvent.apply(event: UserCalendarRecurringEvent): UserCalendarEvent {
    return copy(
        calendarId = event.calendarId,
        name = event.name,
        eventType = event.eventType,
        startTime = event.startTime,
        endTime = event.endTime,
        visibility = event.visibility,
        allDay = event.allDay,
        eventAttendees = event.eventAttendees,
        shared = event.shared,
        dateEvent = event.dateEvent,
        createdAt = event.createdAt,
        updatedAt = event.updatedAt,
        externalCalendarId = event.externalCalendarId,
        externalId = event.externalId,
        description = event.description,
        location = event.location,
        userResponseStatus = event.userResponseStatus,
        geoLocation = event.geoLocation,
        organiserEmail = event.organiserEmail,
        recurringCalendarEventId = event.recurringCalendarEventId,
        shareEventDetails = event.shareEventDetails,
        showAs = event.showAs,
        alertReminders = event.alertReminders,
        imageUrl = event.imageUrl,
        memoryDescription = event.memoryDescription,
        recurringRule = event.rule,
    )
}

/**
 * Copies field for field with no value changed, so nulls carry over as they are.
 */
fun UserCalendarEvent.toCalendarEvent(): CalendarEvent {
    return CalendarEvent(
        name = name,
        startTime = startTime,
        endTime = endTime,
        allDay = allDay,
        eventAttendees = eventAttendees,
        calendarId = calendarId,
        eventType = eventType,
        visibility = visibility,
        externalCalendarId = externalCalendarId,
        externalId = externalId,
        description = description,
        location = location,
        userResponseStatus = userResponseStatus,
        geoLocation = geoLocation,
        organiserEmail = organiserEmail,
        recurringCalendarEventId = recurringCalendarEventId,
        shareEventDetails = shareEventDetails,
        showAs = showAs,
        alertReminders = alertReminders,
        imageUrl = imageUrl,
        memoryDescription = memoryDescription,
        seen = seen,
        shared = shared,
        seenByPartner = seenByPartner,
        externalRecurringId = externalRecurringId,
        calendarEventId = calendarEventId,
        dateEvent = dateEvent,
        recurringStartTime = recurringStartTime,
        recurringRule = recurringRule,
        timezone = timezone,
        categoryId = categoryId,
        attachmentUploadIds = attachmentUploadIds,
        countdown = countdown,
        keyDate = keyDate,
    )
}

/**
 * BOTH collapses to USER, so a shared assignment gets the same owner as a user-only one.
 */
fun UserTodoAssignee.toOwner(): CalendarOwnerType {
    return when (this) {
        UserTodoAssignee.USER -> CalendarOwnerType.USER
        UserTodoAssignee.PARTNER -> CalendarOwnerType.PARTNER_PRIBEDOR
        UserTodoAssignee.BOTH -> CalendarOwnerType.USER
    }
}

/**
 * userId becomes its string form, or null when absent.
 */
fun CalendarEventAttendee.toContact(): CUPContact {
    return CUPUserInputContact(
        userId = userId?.toString(),
        displayName = name,
        emailAddress = emailAddress,
        userResponseStatus = userResponseStatus,
    )
}

/**
 * UUID.fromString throws IllegalArgumentException for a non-null userId that is not a UUID string,
 * so such contacts must carry null.
 */
fun CUPContact.toAttendee(): CalendarEventAttendee {
    return CalendarEventAttendee(
        userId = userId?.let { UUID.fromString(it) },
        name = displayName,
        emailAddress = emailAddress,
        userResponseStatus = userResponseStatus,
    )
}

fun CalendarEvent.populateShasum(): CalendarEvent {
    // The fields are joined with hyphens. For example, name Lunch, start 1000, end 4600, no
    // externalId, not all-day and two attendees give <lowercased id>-Lunch-1000-4600--false-2.
    val stringToHash = buildString {
        append(calendarId.toString().lowercase())
        append("-")
        append(name)
        append("-")
        append(startTime.toEpochSecond())
        append("-")
        append(endTime.toEpochSecond())
        append("-")
        append(externalId ?: "")
        append("-")
        append(allDay)
        append("-")
        append(eventAttendees.size)
    }
    // Returns a copy with shasum set and leaves the receiver unchanged.
    return copy(shasum = stringToHash.sha256())
}

/**
 * Must build the string exactly as populateShasum does, or the two hashes for the same event stop
 * matching.
 */
fun UserCalendarEvent.shasum(): String {
    val calendarIdAsString = calendarId.toString().lowercase()
    val stringToHash = buildString {
        append(calendarIdAsString)
        append("-")
        append(name)
        append("-")
        append(startTime.toEpochSecond())
        append("-")
        append(endTime.toEpochSecond())
        append("-")
        append(externalId ?: "")
        append("-")
        append(allDay)
        append("-")
        // Only the attendee count is hashed, so editing an attendee's details leaves the hash
        // unchanged.
        append(eventAttendees.size)
    }
    return stringToHash.sha256()
}
