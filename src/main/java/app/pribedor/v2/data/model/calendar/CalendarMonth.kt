/*
 * Holds one month together with its week rows.
 */
package app.pribedor.v2.data.model.calendar

data class CalendarMonth(
    val month: LocalMonth,
    val weeks: List<CalendarMonthWeek>,
)
