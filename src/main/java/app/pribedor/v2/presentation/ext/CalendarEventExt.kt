/*
 * Extension functions that turn calendar event models into display values and into one another.
 * Time helpers either format with the shared formatters or move the time into the system zone and
 * pick a 12- or 24-hour pattern from the device setting. The owner type and the shared flag decide
 * both the user slider position and the colour, and the shared flag is checked before the owner
 * type. Converters copy fields between CalendarEvent, UserCalendarEvent, the recurring variants
 * and CoupleSpecialDate, give missing ids a random UUID and stamp the current time. Other helpers
 * check for significant edits, build the sorted invitee list and choose a special-date slot.
 */
package app.pribedor.v2.presentation.ext

import android.content.Context
import android.text.format.DateFormat
import androidx.compose.ui.graphics.Color
import app.pribedor.network.api.model.CalendarEvent
import app.pribedor.network.api.model.CalendarEventAttendee
import app.pribedor.network.api.model.CalendarEventUserResponseStatus
import app.pribedor.network.api.model.CalendarOwnerType
import app.pribedor.network.api.model.CalendarRecurringEvent
import app.pribedor.network.api.model.CoupleSpecialDate
import app.pribedor.network.api.model.DateSlotType
import app.pribedor.network.api.model.User
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.network.api.model.UserCalendarRecurringEvent
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.recurrence.RecurrenceOption
import app.pribedor.v2.ext.isAnniversary
import app.pribedor.v2.ext.isMyBirthday
import app.pribedor.v2.ext.isPartnersBirthday
import app.pribedor.v2.presentation.components.userslider.UserSliderValue
import java.time.Duration
import java.time.OffsetDateTime
import java.util.UUID

fun UserCalendarEvent.formatStartTime(): String =
    startTime.format(CalendarEventModelExt.dateTimeFormatter)

fun UserCalendarEvent.formatStartTimeShort(): String =
    startTime.format(CalendarEventModelExt.timeFormatter)

fun UserCalendarEvent.formatEndTimeShort(): String =
    endTime.format(CalendarEventModelExt.timeFormatter)

/**
 * The time is first moved by toSystemZoneLocalDateTime. DateFormat.is24HourFormat then reads the
 * device's clock preference, so the same event can show as 18:30 on one phone and as a 12-hour
 * time on another.
 */
fun UserCalendarEvent.formatStartTimeShortLocal(context: Context): String {
    val time = startTime.toSystemZoneLocalDateTime()
    return if (DateFormat.is24HourFormat(context)) {
        time.format(
            DateTimeFormatters.getTwentyFourHourFormatWithColon()
        )
    } else {
        time.format(
            DateTimeFormatters.getTwelveHourFormatWithColon()
        )
    }
}


/**
 * Works like formatStartTimeShortLocal, but on endTime, so the start and end labels always use the
 * same clock style.
 */
fun UserCalendarEvent.formatEndTimeShortLocal(context: Context): String {
    val time = endTime.toSystemZoneLocalDateTime()
    return if (DateFormat.is24HourFormat(context)) {
        time.format(
            DateTimeFormatters.getTwentyFourHourFormatWithColon()
        )
    } else {
        time.format(
            DateTimeFormatters.getTwelveHourFormatWithColon()
        )
    }
}

/**
 * The shared flag is checked first, so a shared event shows as Us whatever its owner. A null or
 * USER-side owner type falls to Me.
 */
fun CalendarEvent.toSliderValue(): UserSliderValue {
    return when {
        shared -> UserSliderValue.Us
        ownerType == CalendarOwnerType.PARTNER_PRIBEDOR ||
                ownerType == CalendarOwnerType.PARTNER -> UserSliderValue.Partner

        else -> UserSliderValue.Me
    }
}

/**
 * The branches are checked in the same order as CalendarEvent.toSliderValue. Here USER and
 * USER_PRIBEDOR are matched explicitly.
 */
fun UserCalendarEvent.toSliderValue(): UserSliderValue {
    return when {
        shared -> UserSliderValue.Us
        ownerType == CalendarOwnerType.PARTNER_PRIBEDOR ||
                ownerType == CalendarOwnerType.PARTNER -> UserSliderValue.Partner

        ownerType == CalendarOwnerType.USER_PRIBEDOR ||
                ownerType == CalendarOwnerType.USER -> UserSliderValue.Me

        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Duration.between comes out negative when endTime is before startTime. Unlike
 * UserCalendarEvent.duration, it ignores allDay.
 */
fun CalendarEvent.duration(): Duration {
    return Duration.between(
        startTime,
        endTime
    )
}

/**
 * A missing event id gets a fresh random one and a missing owner type becomes USER_PRIBEDOR.
 * Both timestamps are reset rather than copied and the event has no attachments yet.
 */
fun CalendarEvent.toUserCalendarEvent(calendarId: UUID): UserCalendarEvent {
    // calendarId comes from the argument, not the source event. generated is forced to false, and
    // every field not named in the KDoc is copied one to one.
    return UserCalendarEvent(
        calendarEventId = this.calendarEventId ?: UUID.randomUUID(),
        calendarId = calendarId,
        name = this.name,
        eventType = this.eventType,
        startTime = this.startTime,
        endTime = this.endTime,
        allDay = this.allDay,
        shared = this.shared,
        userResponseStatus = this.userResponseStatus,
        eventAttendees = this.eventAttendees,
        ownerType = this.ownerType ?: CalendarOwnerType.USER_PRIBEDOR,
        seen = this.seen,
        seenByPartner = this.seenByPartner,
        recurringRule = this.recurringRule,
        recurringStartTime = this.recurringStartTime,
        description = this.description,
        location = this.location,
        geoLocation = this.geoLocation,
        countdown = this.countdown,
        dateEvent = this.dateEvent,
        keyDate = this.keyDate,
        showAs = this.showAs,
        visibility = this.visibility,
        recurringCalendarEventId = this.recurringCalendarEventId,
        shareEventDetails = this.shareEventDetails,
        organiserEmail = this.organiserEmail,
        externalCalendarId = this.externalCalendarId,
        externalId = this.externalId,
        externalRecurringId = this.externalRecurringId,
        generated = false,
        attachments = listOf(),
        alertReminders = this.alertReminders,
        imageUrl = this.imageUrl,
        createdAt = OffsetDateTime.now(),
        updatedAt = OffsetDateTime.now(),
        attachmentUploadIds = this.attachmentUploadIds
    )
}

/**
 * eventDate is the start date in the event's own offset, so 23:30+02:00 on the 5th stays the 5th.
 * A missing specialDateId gets a random UUID, and both timestamps are set to now.
 */
fun UserCalendarEvent.toCoupleSpecialDate(): CoupleSpecialDate {
    return CoupleSpecialDate(
        name = name,
        eventType = eventType,
        eventDate = startTime.toLocalDate(),
        specialDateId = specialDateId ?: UUID.randomUUID(),
        createdAt = OffsetDateTime.now(),
        updatedAt = OffsetDateTime.now(),
        countdown = countdown,
        imageUrl = imageUrl,
    )
}

/**
 * The id, recurring rule and recurring start come from the arguments rather than the recurring
 * event. A null calendarEventId gets a random UUID. ownerType is copied without a fallback, and
 * createdAt and updatedAt are set to now.
 */
fun UserCalendarRecurringEvent.toUserCalendarEvent(
    calendarId: UUID,
    calendarEventId: UUID?,
    recurringRule: String?,
    recurringStartTime: OffsetDateTime?,
): UserCalendarEvent {
    return UserCalendarEvent(
        calendarEventId = calendarEventId ?: UUID.randomUUID(),
        calendarId = calendarId,
        name = this.name,
        eventType = this.eventType,
        startTime = this.startTime,
        endTime = this.endTime,
        allDay = this.allDay,
        shared = this.shared,
        userResponseStatus = this.userResponseStatus,
        eventAttendees = this.eventAttendees,
        ownerType = this.ownerType,
        seen = this.seen,
        seenByPartner = this.seenByPartner,
        recurringRule = recurringRule,
        recurringStartTime = recurringStartTime,
        description = this.description,
        location = this.location,
        geoLocation = this.geoLocation,
        countdown = this.countdown,
        dateEvent = this.dateEvent,
        keyDate = this.keyDate,
        showAs = this.showAs,
        visibility = this.visibility,
        recurringCalendarEventId = this.recurringCalendarEventId,
        shareEventDetails = this.shareEventDetails,
        organiserEmail = this.organiserEmail,
        externalCalendarId = this.externalCalendarId,
        externalId = this.externalId,
        externalRecurringId = this.externalCalendarId,
        generated = false,
        attachments = listOf(),
        alertReminders = this.alertReminders,
        imageUrl = this.imageUrl,
        createdAt = OffsetDateTime.now(),
        updatedAt = OffsetDateTime.now(),
        attachmentUploadIds = this.attachmentUploadIds
    )

}

/**
 * The call passes no owner type, recurring rule, recurring start, attachments or timestamps. Only
 * the listed fields carry over, with calendarId taken from the argument.
 */
fun CalendarEvent.toCalendarRecurringEvent(calendarId: UUID): CalendarRecurringEvent {
    return CalendarRecurringEvent(
        name = this.name,
        eventType = this.eventType,
        startTime = this.startTime,
        endTime = this.endTime,
        allDay = this.allDay,
        shared = this.shared,
        userResponseStatus = this.userResponseStatus,
        eventAttendees = this.eventAttendees,
        seen = this.seen,
        seenByPartner = this.seenByPartner,
        description = this.description,
        location = this.location,
        geoLocation = this.geoLocation,
        countdown = this.countdown,
        dateEvent = this.dateEvent,
        keyDate = this.keyDate,
        showAs = this.showAs,
        visibility = this.visibility,
        recurringCalendarEventId = this.recurringCalendarEventId,
        shareEventDetails = this.shareEventDetails,
        organiserEmail = this.organiserEmail,
        calendarId = calendarId,
        externalCalendarId = this.externalCalendarId,
        externalId = this.externalId,
        alertReminders = this.alertReminders,
        imageUrl = this.imageUrl,
        attachmentUploadIds = this.attachmentUploadIds
    )
}

// An attendee counts as unchanged when the other event has one with the same e-mail address or name.
fun CalendarEvent.hasSignificantChange(other: UserCalendarEvent): Boolean {
    // Because && binds tighter than ||, the attendee test runs only when this event has attendees.
    // Times are compared as epoch seconds, so the same instant written in two offsets is not a
    // change.
    return this.name != other.name ||
            this.startTime.toEpochSecond() != other.startTime.toEpochSecond() ||
            this.endTime.toEpochSecond() != other.endTime.toEpochSecond() ||
            this.timezone != other.timezone || this.eventAttendees.isNotEmpty() &&
            this.eventAttendees.any { attendee ->
                other.eventAttendees.isEmpty() ||
                        !other.eventAttendees.any {
                            // Each attendee of this event is looked up in other. Extra attendees
                            // that appear only on other do not make the result true. A null e-mail
                            // or name never counts as a match.
                            attendee.emailAddress != null && attendee.emailAddress == it.emailAddress ||
                                    attendee.name != null && attendee.name == it.name
                        }
            } ||
            this.allDay != other.allDay ||
            this.location != other.location ||
            RecurrenceOption.fromRule(this.recurringRule ?: "") != RecurrenceOption.fromRule(
        other.recurringRule ?: "",
    )
}

fun UserCalendarEvent.color(customColors: CustomColors): Color {
    return this.ownerType.color(customColors, shared)
}

/**
 * Uses the same owner-type and shared rule as color, so both always return the same colour.
 */
fun UserCalendarEvent.stripColor(customColors: CustomColors): Color {
    return this.ownerType.color(customColors, shared)
}

fun CalendarOwnerType.color(customColors: CustomColors, shared: Boolean): Color {
    // The shared flag wins over any owner type. For example, a shared PARTNER event gets
    // customColors.shared, not partner.
    return if (shared) {
        customColors.shared
    } else {
        when (this) {
            CalendarOwnerType.USER_PRIBEDOR -> {
                customColors.me
            }

            CalendarOwnerType.USER -> {
                customColors.me
            }

            CalendarOwnerType.PARTNER_PRIBEDOR -> {
                customColors.partner
            }

            CalendarOwnerType.PARTNER ->
                customColors.partner

        }
    }
}

fun UserCalendarEvent.duration(): Duration {
    // All-day events count whole calendar days inclusively. A start on the 10th and an end on the
    // 12th gives 12 - 10 + 1 = 3 days, and a single day gives 1.
    if (allDay) {
        return Duration.ofDays(
            (this.endTime.toLocalDate().toEpochDay() - startTime.toLocalDate().toEpochDay()) + 1,
        )
    }
    return Duration.between(
        this.startTime,
        this.endTime,
    )
}

fun CalendarOwnerType.isPribedor(): Boolean {
    return this == CalendarOwnerType.USER_PRIBEDOR || this == CalendarOwnerType.PARTNER_PRIBEDOR
}

/**
 * True for USER and PARTNER, the owner types that are not Pribedor ones.
 */
fun UserCalendarEvent.isSyncedEvent(): Boolean {
    return ownerType != CalendarOwnerType.USER_PRIBEDOR && ownerType != CalendarOwnerType.PARTNER_PRIBEDOR
}

/**
 * For Me, the user is added as CONFIRMED unless already present, and any partner attendee is
 * removed. For Partner, the partner is added as TENTATIVELY_CONFIRMED and the user is removed. For
 * Us, both are added if missing, and all existing attendees are kept.
 */
fun CalendarEvent.determineInvitees(user: User): List<CalendarEventAttendee> {
    val partner = user.partner
    // With no partner on the user, partnerInvitees is empty, so Partner and Us events add only
    // what the user side gives.
    val partnerInvitees = if (partner == null) {
        listOf()
    } else {
        // Attendees with a null userId never match, so a partner already listed only by e-mail is
        // still added again.
        if (eventAttendees.any { it.userId != null && it.userId == partner.userId }) {
            listOf()
        } else {
            listOf(
                CalendarEventAttendee(
                    userId = partner.userId,
                    userResponseStatus = CalendarEventUserResponseStatus.TENTATIVELY_CONFIRMED,
                ),
            )
        }
    }
    val userInvitees = if (eventAttendees.any { it.userId != null && it.userId == user.userId }) {
        listOf()
    } else {
        listOf(
            CalendarEventAttendee(
                userId = user.userId,
                userResponseStatus = CalendarEventUserResponseStatus.CONFIRMED,
            ),
        )
    }
    val invitees = when (toSliderValue()) {
        UserSliderValue.Me -> {
            // With a null partner, partner?.userId is null. Since the filter first requires a
            // non-null userId, nothing is removed.
            userInvitees + eventAttendees.filterNot { it.userId != null && it.userId == partner?.userId }
        }

        UserSliderValue.Partner -> {
            partnerInvitees + eventAttendees.filterNot { it.userId != null && it.userId == user.userId }
        }

        UserSliderValue.Us -> {
            userInvitees + partnerInvitees + eventAttendees
        }
    }
    // The current user first, then other app users, then attendees without a user id.
    return invitees.sortedWith(object : Comparator<CalendarEventAttendee> {
        override fun compare(
            o1: CalendarEventAttendee,
            o2: CalendarEventAttendee,
        ): Int {
            val one = when {
                o1.userId != null &&
                        o1.userId == user.userId -> 1

                o1.userId != null -> 2
                else -> 3
            }
            val two = when {
                o2.userId != null &&
                        o2.userId == user.userId -> 1

                o2.userId != null -> 2
                else -> 3
            }
            return compareValues(one, two)
        }
    })
}

fun UserCalendarEvent.slotType(): DateSlotType? {
    // The checks run in priority order. An anniversary that is also marked dateEvent returns
    // ANNIVERSARY. An event that matches none of the four checks returns null.
    return if (isAnniversary) {
        DateSlotType.ANNIVERSARY
    } else if (isPartnersBirthday) {
        DateSlotType.PARTNERS_BIRTHDAY
    } else if (isMyBirthday) {
        DateSlotType.MY_BIRTHDAY
    } else if (dateEvent) {
        DateSlotType.DATE_NIGHT
    } else {
        null
    }
}
