package app.pribedor.v2.presentation.previewstubs

import app.pribedor.network.api.model.DateSlot
import app.pribedor.network.api.model.DateSlotType
import java.time.LocalDate
import java.time.OffsetDateTime

/**
 * Properties are initialised once, on first access to the object, so every slot shares the date
 * and time captured then.
 */
object DateSlotStubs {

    val filledDateSlot = DateSlot(
        startDate = LocalDate.now(),
        startTime = OffsetDateTime.now(),
        durationMins = 120,
        type = DateSlotType.DATE_NIGHT,
        calendarEvent = CalendarEventStubs.soulBar,
    )

    /**
     * calendarEvent is left unset here, which is what separates the empty slots from filledDateSlot.
     */
    val emptyDateNightSlot = DateSlot(
        startDate = LocalDate.now(),
        startTime = OffsetDateTime.now(),
        durationMins = 120,
        type = DateSlotType.DATE_NIGHT,
    )

    /**
     * copy keeps calendarEvent, dates and durationMins; only the type changes.
     */
    val filledAnniversarySlot = filledDateSlot.copy(
        type = DateSlotType.ANNIVERSARY,
    )

    val emptyAnniversarySlot = emptyDateNightSlot.copy(
        type = DateSlotType.ANNIVERSARY,
    )

    val emptyBirthdaySlot = emptyDateNightSlot.copy(
        type = DateSlotType.MY_BIRTHDAY,
    )

    val emptyPartnersBirthdaySlot = emptyDateNightSlot.copy(
        type = DateSlotType.PARTNERS_BIRTHDAY,
    )

}
