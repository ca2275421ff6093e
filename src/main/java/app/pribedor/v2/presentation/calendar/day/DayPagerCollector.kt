package app.pribedor.v2.presentation.calendar.day

import java.time.LocalDate

import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector that observes the page of a pager and maps it to its date.
 *
 * @property allDates a list of all the dates that can be paged
 * @property setCurrentDay a callback to set the current date
 */
class DayPagerCollector(
    private val allDates: List<LocalDate>,
    private val setCurrentDay: (LocalDate) -> Unit,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Page indexes at or past the end of allDates are skipped, leaving the current day
        // unchanged instead of throwing.
        if (value < allDates.size) {
            setCurrentDay(allDates[value])
        }
    }
}
