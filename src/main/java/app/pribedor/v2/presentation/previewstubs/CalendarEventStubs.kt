/*
 * Defines three UserCalendarEvent fixtures that previews and the day stubs read in place of server
 * data. Each is built field by field with random calendar and event ids, times read from the clock
 * when the object is first accessed, and an attendee list whose first entry is UserStubs.user's
 * id, so reading any of them also initializes UserStubs. All three are GENERIC, use INHERIT
 * visibility, are not all-day and are owned by USER_PRIBEDOR. They also all have empty attachment,
 * upload and reminder lists and an event-level CONFIRMED status that matches the first attendee.
 * They differ in name, length, keyDate, shared, location and whether an image is set, and
 * CalendarDayStubs copies only soulBar.
 */
package app.pribedor.v2.presentation.previewstubs

import app.pribedor.network.api.model.CalendarEventAttendee
import app.pribedor.network.api.model.CalendarEventType
import app.pribedor.network.api.model.CalendarEventUserResponseStatus
import app.pribedor.network.api.model.CalendarEventVisibility
import app.pribedor.network.api.model.CalendarOwnerType
import app.pribedor.network.api.model.UserCalendarEvent
import java.time.OffsetDateTime
import java.util.UUID

/**
 * Every time field calls OffsetDateTime.now() on its own, so startTime, endTime, createdAt and
 * updatedAt come from separate clock reads taken in order. That makes each length slightly longer
 * than it reads: for soulBar, endTime minus startTime is two hours plus the time between the two
 * reads. The values are set once, on first access, and then reused for the rest of the process,
 * while the ids change on each run, so an id saved in one run will not match the next. In every
 * list the second and third attendees get fresh random ids, one DECLINED and one
 * TENTATIVELY_CONFIRMED, so only the first attendee is UserStubs.user.
 */
internal object CalendarEventStubs {
    /**
     * The end is two days and two hours after the start, so this event always crosses into later
     * dates. The first attendee is UserStubs.user, marked confirmed.
     */
    val myMultiDayEvent = UserCalendarEvent(
        calendarEventId = UUID.randomUUID(),
        calendarId = UUID.randomUUID(),
        name = "Multi Day",
        eventType = CalendarEventType.GENERIC,
        startTime = OffsetDateTime.now(),
        endTime = OffsetDateTime.now().plusDays(2).plusHours(2),
        visibility = CalendarEventVisibility.INHERIT,
        allDay = false,
        eventAttendees = listOf(
            CalendarEventAttendee(
                userResponseStatus = CalendarEventUserResponseStatus.CONFIRMED,
                userId = UserStubs.user.userId,
            ),
            CalendarEventAttendee(
                userResponseStatus = CalendarEventUserResponseStatus.DECLINED,
                userId = UUID.randomUUID(),
            ),
            CalendarEventAttendee(
                userResponseStatus = CalendarEventUserResponseStatus.TENTATIVELY_CONFIRMED,
                userId = UUID.randomUUID(),
            )
        ),
        shared = false,
        dateEvent = false,
        countdown = false,
        keyDate = false,
        attachmentUploadIds = listOf(),
        ownerType = CalendarOwnerType.USER_PRIBEDOR,
        createdAt = OffsetDateTime.now(),
        updatedAt = OffsetDateTime.now(),
        generated = false,
        attachments = listOf(),
        alertReminders = listOf(),
        location = "Soul Bar",
        userResponseStatus = CalendarEventUserResponseStatus.CONFIRMED,
    )
    /**
     * The base event copied by the day stubs. It is a key date here, but the day stubs override
     * that to false. It is the only stub with an image, and it lasts two hours.
     */
    val soulBar = UserCalendarEvent(
        calendarEventId = UUID.randomUUID(),
        calendarId = UUID.randomUUID(),
        name = "Soul Bar Date",
        eventType = CalendarEventType.GENERIC,
        startTime = OffsetDateTime.now(),
        endTime = OffsetDateTime.now().plusHours(2),
        visibility = CalendarEventVisibility.INHERIT,
        allDay = false,
        eventAttendees = listOf(
            CalendarEventAttendee(
                userResponseStatus = CalendarEventUserResponseStatus.CONFIRMED,
                userId = UserStubs.user.userId,
            ),
            CalendarEventAttendee(
                userResponseStatus = CalendarEventUserResponseStatus.DECLINED,
                userId = UUID.randomUUID(),
            ),
            CalendarEventAttendee(
                userResponseStatus = CalendarEventUserResponseStatus.TENTATIVELY_CONFIRMED,
                userId = UUID.randomUUID(),
            )
        ),
        shared = false,
        dateEvent = false,
        countdown = false,
        keyDate = true,
        attachmentUploadIds = listOf(),
        ownerType = CalendarOwnerType.USER_PRIBEDOR,
        createdAt = OffsetDateTime.now(),
        updatedAt = OffsetDateTime.now(),
        generated = false,
        attachments = listOf(),
        alertReminders = listOf(),
        location = "Soul Bar",
        userResponseStatus = CalendarEventUserResponseStatus.CONFIRMED,
        imageUrl = "https://assets.example/optimized/e430589a-5e03-4f24-9220-6787caf94927.png",
    )
    /**
     * The long name tests how long titles are shown. Unlike the others it is shared, and
     * UserStubs.user is listed as a confirmed attendee.
     */
    val sharedEvent = UserCalendarEvent(
        calendarEventId = UUID.randomUUID(),
        calendarId = UUID.randomUUID(),
        name = "Shared event long enough to be shown in the list and to check if it is shown correctly",
        eventType = CalendarEventType.GENERIC,
        startTime = OffsetDateTime.now(),
        endTime = OffsetDateTime.now().plusHours(2),
        visibility = CalendarEventVisibility.INHERIT,
        allDay = false,
        eventAttendees = listOf(
            CalendarEventAttendee(
                userResponseStatus = CalendarEventUserResponseStatus.CONFIRMED,
                userId = UserStubs.user.userId,
            ),
            CalendarEventAttendee(
                userResponseStatus = CalendarEventUserResponseStatus.DECLINED,
                userId = UUID.randomUUID(),
            ),
            CalendarEventAttendee(
                userResponseStatus = CalendarEventUserResponseStatus.TENTATIVELY_CONFIRMED,
                userId = UUID.randomUUID(),
            )
        ),
        shared = true,
        dateEvent = false,
        countdown = false,
        keyDate = true,
        attachmentUploadIds = listOf(),
        ownerType = CalendarOwnerType.USER_PRIBEDOR,
        createdAt = OffsetDateTime.now(),
        updatedAt = OffsetDateTime.now(),
        generated = false,
        attachments = listOf(),
        alertReminders = listOf(),
        location = "Location for shared event",
        userResponseStatus = CalendarEventUserResponseStatus.CONFIRMED,
    )
}
