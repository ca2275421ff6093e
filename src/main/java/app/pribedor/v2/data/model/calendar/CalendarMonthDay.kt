/*
 * Holds one day cell of the month grid: its date, a mutable list of entry slots, a count of
 * entries left out, a today flag and its slot types.
 */
package app.pribedor.v2.data.model.calendar

import app.pribedor.network.api.model.DateSlotType
import java.time.LocalDate

data class CalendarMonthDay(
    val date: LocalDate,
    val entries: MutableList<CalendarMonthDayEntry>,
    val moreCount: Int,
    val isToday: Boolean,
    val slotTypes: List<DateSlotType>,
) {
    override fun toString(): String =
        "CalendarMonthDay(date=$date, events=${entries.map { it }}, moreCount=$moreCount, isToday=$isToday, slotTypes=$slotTypes)"

    companion object {
        /**
         * A blank day starts with four NoEvent placeholders, so slots can be replaced by index
         * without growing the list; moreCount is 0, isToday is false and there are no slot types.
         */
        fun empty(date: LocalDate) = CalendarMonthDay(
            date = date,
            entries = mutableListOf(
                CalendarMonthDayEntry.NoEvent,
                CalendarMonthDayEntry.NoEvent,
                CalendarMonthDayEntry.NoEvent,
                CalendarMonthDayEntry.NoEvent,
            ),
            moreCount = 0,
            isToday = false,
            slotTypes = emptyList(),
        )
    }
}
