package app.pribedor.v2.presentation.calendar.day

import androidx.compose.ui.unit.Dp
import app.pribedor.network.api.model.User
import app.pribedor.v2.data.model.calendar.CalendarDay
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.getDefaultCustomColors
import app.pribedor.v2.data.model.timezone.TimezoneLocationData
import java.time.LocalDate

/**
 * UI state holder for day view calendar screen.
 */
data class CalendarDayViewState(
    val isActive: Boolean = false,
    val calendarDays: Map<LocalDate, CalendarDay>? = null,
    val nowIndicatorOffset: Double? = null,
    val calendarDayHourHeight: Dp? = null,
    val user: User? = null,
    val fetchedFrom: LocalDate? = null,
    val fetchedTo: LocalDate? = null,
    val userTimezone: TimezoneLocationData? = null,
    val partnersTimezone: TimezoneLocationData? = null,
    val unreadMessageCount: Int? = null,
    val isNetworkAvailable: Boolean = false,
    val customColors: CustomColors = getDefaultCustomColors()
)
