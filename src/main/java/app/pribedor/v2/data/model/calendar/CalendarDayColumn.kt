/*
 * A mutable list of items under one filter type.
 */
package app.pribedor.v2.data.model.calendar

import app.pribedor.v2.data.model.filters.FilterType

data class CalendarDayColumn(
  val filterType: FilterType,
  val items: MutableList<CalendarDayItem>,
)
