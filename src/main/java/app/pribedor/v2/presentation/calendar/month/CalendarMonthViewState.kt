package app.pribedor.v2.presentation.calendar.month

import app.pribedor.network.api.model.User
import app.pribedor.v2.data.model.calendar.CalendarMonths
import app.pribedor.v2.data.model.calendar.LocalMonth
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.getDefaultCustomColors

/**
 * UI state holder for the month view. baseMonth is the month the pager is anchored to; a null
 * currentMonth means the screen follows its selected date.
 */
data class CalendarMonthViewState(
    val calendarMonths: CalendarMonths = CalendarMonths(emptyMap(), 0),
    val baseMonth: LocalMonth = LocalMonth.now(),
    val currentMonth: LocalMonth? = null,
    val user: User? = null,
    val isNetworkAvailable: Boolean = false,
    val customColors: CustomColors = getDefaultCustomColors(),
)
