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
 * Sample events for previews. Every id comes from UUID.randomUUID() and every time from
 * OffsetDateTime.now(), both read once when the object is first used. Ids therefore change on each
 * run. Separate now() calls can differ slightly, so start and created may not be equal.
 */
internal object CalendarEventStubs {
    /**
     * The end is two days and two hours after the start, so this event always crosses into later
     * dates and matches multiDay = true. The first attendee is UserStubs.user, marked confirmed.
     */
    val myMultiDayEvent = UserCalendarEvent(
        eventId = UUID.randomUUID(),
        label = "Multi Day",
        type = CalendarEventType.GENERIC,
        startTime = OffsetDateTime.now(),
        endTime = OffsetDateTime.now().plusDays(2).plusHours(2),
        visibility = CalendarEventVisibility.INHERIT,
        multiDay = true,
        attendees = listOf(
            CalendarEventAttendee(
                status = CalendarEventUserResponseStatus.CONFIRMED,
                userId = UserStubs.user.userId,
            ),
            CalendarEventAttendee(
                status = CalendarEventUserResponseStatus.DECLINED,
                userId = UUID.randomUUID(),
            ),
            CalendarEventAttendee(
                status = CalendarEventUserResponseStatus.TENTATIVELY_CONFIRMED,
                userId = UUID.randomUUID(),
            )
        ),
        important = false,
        hasAttendeeAccess = true,
        hasEventAccess = false,
        hasAccessByAffiliation = false,
        attendeeList = listOf(),
        ownerId = UUID.randomUUID(),
        ownerType = CalendarOwnerType.USER_PRIBEDOR,
        created = OffsetDateTime.now(),
        updated = OffsetDateTime.now(),
        deleted = false,
        reminders = listOf(),
        location = "Soul Bar",
        organiserResponseStatus = CalendarEventUserResponseStatus.CONFIRMED,
        organiserId = null,
        color = null,
        description = null,
        ownerResponseStatus = CalendarEventUserResponseStatus.TENTATIVELY_CONFIRMED,
        tags = listOf(),
        readOnly = false,
        hidden = false,
    )
    /**
     * The base event copied by the day stubs. It is important here, but the day stubs override
     * that to false. It is the only stub with a background image, and it lasts two hours.
     */
    val soulBar = UserCalendarEvent(
        eventId = UUID.randomUUID(),
        label = "Soul Bar Date",
        type = CalendarEventType.GENERIC,
        startTime = OffsetDateTime.now(),
        endTime = OffsetDateTime.now().plusHours(2),
        visibility = CalendarEventVisibility.INHERIT,
        multiDay = false,
        attendees = listOf(
            CalendarEventAttendee(
                status = CalendarEventUserResponseStatus.CONFIRMED,
                userId = UserStubs.user.userId,
            ),
            CalendarEventAttendee(
                status = CalendarEventUserResponseStatus.DECLINED,
                userId = UUID.randomUUID(),
            ),
            CalendarEventAttendee(
                status = CalendarEventUserResponseStatus.TENTATIVELY_CONFIRMED,
                userId = UUID.randomUUID(),
            )
        ),
        important = true,
        hasAttendeeAccess = true,
        hasEventAccess = false,
        hasAccessByAffiliation = false,
        attendeeList = listOf(),
        ownerId = UUID.randomUUID(),
        ownerType = CalendarOwnerType.USER_PRIBEDOR,
        created = OffsetDateTime.now(),
        updated = OffsetDateTime.now(),
        deleted = false,
        reminders = listOf(),
        location = "Soul Bar",
        organiserResponseStatus = CalendarEventUserResponseStatus.CONFIRMED,
        organiserId = null,
        color = null,
        description = null,
        ownerResponseStatus = CalendarEventUserResponseStatus.TENTATIVELY_CONFIRMED,
        tags = listOf(),
        background = "https://assets.example/optimized/e430589a-5e03-4f24-9220-6787caf94927.png",
        readOnly = false,
        hidden = false,
    )
    /**
     * The long label tests how long titles are shown. Unlike the others, hasAttendeeAccess is
     * false, while UserStubs.user is still listed as a confirmed attendee.
     */
    val sharedEvent = UserCalendarEvent(
        eventId = UUID.randomUUID(),
        label = "Shared event long enough to be shown in the list and to check if it is shown correctly",
        type = CalendarEventType.GENERIC,
        startTime = OffsetDateTime.now(),
        endTime = OffsetDateTime.now().plusHours(2),
        visibility = CalendarEventVisibility.INHERIT,
        multiDay = false,
        attendees = listOf(
            CalendarEventAttendee(
                status = CalendarEventUserResponseStatus.CONFIRMED,
                userId = UserStubs.user.userId,
            ),
            CalendarEventAttendee(
                status = CalendarEventUserResponseStatus.DECLINED,
                userId = UUID.randomUUID(),
            ),
            CalendarEventAttendee(
                status = CalendarEventUserResponseStatus.TENTATIVELY_CONFIRMED,
                userId = UUID.randomUUID(),
            )
        ),
        important = true,
        hasAttendeeAccess = false,
        hasEventAccess = false,
        hasAccessByAffiliation = false,
        attendeeList = listOf(),
        ownerId = UUID.randomUUID(),
        ownerType = CalendarOwnerType.USER_PRIBEDOR,
        created = OffsetDateTime.now(),
        updated = OffsetDateTime.now(),
        deleted = false,
        reminders = listOf(),
        location = "Location for shared event",
        organiserResponseStatus = CalendarEventUserResponseStatus.CONFIRMED,
        organiserId = null,
        color = null,
        description = null,
        ownerResponseStatus = CalendarEventUserResponseStatus.TENTATIVELY_CONFIRMED,
        tags = listOf(),
        readOnly = false,
        hidden = false,
    )
}
