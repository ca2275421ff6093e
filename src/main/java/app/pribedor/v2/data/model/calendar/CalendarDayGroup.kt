/*
 * Holds sections, which the extension helpers look up by filter type.
 */
package app.pribedor.v2.data.model.calendar

data class CalendarDayGroup(
  val sections: List<CalendarDaySection>,
)
