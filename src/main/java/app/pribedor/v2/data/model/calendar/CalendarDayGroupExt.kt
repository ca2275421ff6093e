/*
 * Lookup helpers over a group's sections: by filter type, by item id within that item's section,
 * and flattened across all sections.
 */
package app.pribedor.v2.data.model.calendar

import app.pribedor.v2.data.model.filters.FilterType

fun CalendarDayGroup.section(filterType: FilterType): CalendarDaySection? {
  // Returns the first match only, so a later section with the same filter type is never found.
  return this.sections.find { it.filterType == filterType }
}

// Finds the column within the item's section that contains an item with the same id.
fun CalendarDayGroup.itemIndex(item: CalendarDayItem): CalendarDayItemIndex? {
  val itemSection = this.section(filterType = item.filterType) ?: return null

  itemSection.columns.forEachIndexed { index, column ->
    if (column.items.any { it.itemId == item.itemId }) {
      // The index counts columns within that section only, not positions in allColumns().
      return CalendarDayItemIndex(
        filterType = item.filterType,
        index = index,
      )
    }
  }

  return null
}

fun CalendarDayGroup.allColumns(): List<CalendarDayColumn> {
  return this.sections.flatMap { it.columns }
}
