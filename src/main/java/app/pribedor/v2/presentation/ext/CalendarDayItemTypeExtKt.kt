package app.pribedor.v2.presentation.ext

import app.pribedor.v2.data.model.calendar.CalendarDayItemType

/**
 * Events rank highest and work shifts lowest; each item type needs a rank.
 */
fun CalendarDayItemType.drawOrder(): Int =
    when (this) {
        is CalendarDayItemType.Event -> 2
        is CalendarDayItemType.Todo -> 1
        is CalendarDayItemType.WorkShift -> 0
    }
