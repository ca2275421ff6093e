/*
 * Ties a FilterType to a mutable list of CalendarDayColumn; copy() shares that same list.
 */
package app.pribedor.v2.data.model.calendar

import app.pribedor.v2.data.model.filters.FilterType

data class CalendarDaySection(
    val filterType: FilterType,
    val columns: MutableList<CalendarDayColumn>
)
