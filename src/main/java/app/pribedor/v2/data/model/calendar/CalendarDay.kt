/*
 * One date's event groups, with all-day event groups kept separately.
 */
package app.pribedor.v2.data.model.calendar

import java.time.LocalDate

data class CalendarDay(
  val date: LocalDate,
  val groups: List<CalendarDayGroup>,
  val allDayEventGroups: List<CalendarDayGroup>,
)
