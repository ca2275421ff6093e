/*
 * Pairs a user work shift with its start and end times and a flag for whether the shift is the
 * user's own.
 */
package app.pribedor.v2.data.model.calendar

import app.pribedor.network.api.model.UserWorkShift
import java.time.LocalDateTime

data class CalendarDayWorkShift(
    val workShift: UserWorkShift,
    val isMyWorkShift: Boolean,
    val startTime: LocalDateTime,
    val endTime: LocalDateTime,
)
