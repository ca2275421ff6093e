/*
 * Holds one week row: its date range, a day count for each event id, and its day cells.
 */
package app.pribedor.v2.data.model.calendar

import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.UUID

data class CalendarMonthWeek(
    val start: LocalDate,
    val end: LocalDate,
    val dayCountByEventId: Map<UUID, Int>,
    val days: List<CalendarMonthDay>,
) {
    companion object {
        /**
         * Makes one blank day per date from start to end inclusive: Monday to Sunday gives 0..6,
         * which is seven days; an end before start gives no days.
         */
        fun empty(start: LocalDate, end: LocalDate) = CalendarMonthWeek(
            start = start,
            end = end,
            dayCountByEventId = emptyMap(),
            days = (0..ChronoUnit.DAYS.between(start, end)).map {
                CalendarMonthDay.empty(start.plusDays(it))
            },
        )
    }
}
