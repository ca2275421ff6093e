/*
 * Holds a FilterType with an integer index; nothing here bounds the index.
 */
package app.pribedor.v2.data.model.calendar

import app.pribedor.v2.data.model.filters.FilterType

data class CalendarDayItemIndex(
    val filterType: FilterType,
    val index: Int,
)
