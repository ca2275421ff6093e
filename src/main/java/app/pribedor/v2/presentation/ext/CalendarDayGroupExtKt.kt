/*
 * Flattens a day group's sections and their columns into one list of items, dropping placeholder
 * items.
 */
package app.pribedor.v2.presentation.ext

import app.pribedor.v2.data.model.calendar.CalendarDayGroup
import app.pribedor.v2.data.model.calendar.CalendarDayItem

fun CalendarDayGroup.items(): List<CalendarDayItem> =
    sections
        .flatMap { section ->
            section.columns.flatMap { it.items }
        }
        .filter { !it.isPlaceholder }
