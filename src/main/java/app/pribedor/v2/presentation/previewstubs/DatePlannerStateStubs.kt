package app.pribedor.v2.presentation.previewstubs

import app.pribedor.network.api.model.DatePlannerState

object DatePlannerStateStubs {
    /**
     * storedIndex is 0 while dateSlots is empty, so it points at no slot.
     */
    val emtpyState =
        DatePlannerState(
            dateSlots = emptyList(),
            storedIndex = 0,
            maxRewindIndex = 3,
            from = "",
            until = "",
            rrule = "FREQ=WEEKLY;INTERVAL=1;",
        )

    /**
     * storedIndex 1 selects filledDateSlot, the middle entry. Reordering this list changes which
     * slot it points at.
     */
    val partiallyFilledState =
        DatePlannerState(
            dateSlots = listOf(
                DateSlotStubs.emptyDateNightSlot,
                DateSlotStubs.filledDateSlot,
                DateSlotStubs.emptyBirthdaySlot,
            ),
            storedIndex = 1,
            maxRewindIndex = 3,
            from = "",
            until = "",
            rrule = "FREQ=WEEKLY;INTERVAL=1;",
        )
}
