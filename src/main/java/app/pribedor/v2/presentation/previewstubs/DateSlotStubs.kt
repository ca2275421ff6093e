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
        occurrenceDate = LocalDate.now(),
        scheduledAt = OffsetDateTime.now(),
        slotLength = 120,
        slotType = DateSlotType.DATE_NIGHT,
        userEvent = CalendarEventStubs.soulBar,
    )

    /**
     * userEvent is left unset here, which is what separates the empty slots from filledDateSlot.
     */
    val emptyDateNightSlot = DateSlot(
        occurrenceDate = LocalDate.now(),
        scheduledAt = OffsetDateTime.now(),
        slotLength = 120,
        slotType = DateSlotType.DATE_NIGHT,
    )

    /**
     * copy keeps userEvent, dates and slotLength; only the type changes.
     */
    val filledAnniversarySlot = filledDateSlot.copy(
        slotType = DateSlotType.ANNIVERSARY,
    )

    val emptyAnniversarySlot = emptyDateNightSlot.copy(
        slotType = DateSlotType.ANNIVERSARY,
    )

    val emptyBirthdaySlot = emptyDateNightSlot.copy(
        slotType = DateSlotType.MY_BIRTHDAY,
    )

    val emptyPartnersBirthdaySlot = emptyDateNightSlot.copy(
        slotType = DateSlotType.PARTNERS_BIRTHDAY,
    )

}
