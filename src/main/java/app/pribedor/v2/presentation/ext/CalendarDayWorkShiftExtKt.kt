/*
 * Flags a shift that starts after it ends, such as 22:00 to 06:00; equal times give false.
 */
package app.pribedor.v2.presentation.ext

import app.pribedor.v2.data.model.calendar.CalendarDayWorkShift

val CalendarDayWorkShift.isOvernightHours: Boolean get() = startTime.isAfter(endTime)
