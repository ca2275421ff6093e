/*
 * Two DatePlannerState fixtures, one empty and one partially filled. Both use a weekly rule with
 * interval 1 and have a blank title and description.
 */
package app.pribedor.v2.presentation.previewstubs

import app.pribedor.network.api.model.DatePlannerState

/**
 * The counts are fixed values, not computed from slots. partiallyFilledState declares 3 total and
 * 1 upcoming to match its three slots, one of them filled.
 */
object DatePlannerStateStubs {
    /**
     * No slots, so no dates are counted.
     */
    val emtpyState =
        DatePlannerState(
            slots = emptyList(),
            upcomingDatesCount = 0,
            totalDatesCount = 0,
            title = "",
            description = "",
            dateFrequencyRule = "FREQ=WEEKLY;INTERVAL=1;",
        )

    /**
     * Only filledDateSlot, the middle entry, holds a date.
     */
    val partiallyFilledState =
        DatePlannerState(
            slots = listOf(
                DateSlotStubs.emptyDateNightSlot,
                DateSlotStubs.filledDateSlot,
                DateSlotStubs.emptyBirthdaySlot,
            ),
            upcomingDatesCount = 1,
            totalDatesCount = 3,
            title = "",
            description = "",
            dateFrequencyRule = "FREQ=WEEKLY;INTERVAL=1;",
        )
}
