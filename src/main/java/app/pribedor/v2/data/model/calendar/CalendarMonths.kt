/*
 * Maps each month to its calendar month and carries one shared maxEventsInDay value.
 */
package app.pribedor.v2.data.model.calendar

data class CalendarMonths(
    val months: Map<LocalMonth, CalendarMonth>,
    val maxEventsInDay: Int,
)
