/*
 * Converts a UserWorkShift's server fields into java.time values: both times go through
 * fromPribedorIntToLocalTime, and the shift's weekday enum maps one-to-one onto DayOfWeek.
 */
package app.pribedor.v2.presentation.ext

import app.pribedor.network.api.model.UserWorkShift
import java.time.DayOfWeek
import java.time.LocalTime

fun UserWorkShift.startTimeToLocalTime(): LocalTime = startTime.fromPribedorIntToLocalTime()

fun UserWorkShift.endTimeToLocalTime(): LocalTime = endTime.fromPribedorIntToLocalTime()

fun UserWorkShift.weekday(): DayOfWeek = when (dayOfWeek) {
    UserWorkShift.DayOfWeek.MONDAY -> java.time.DayOfWeek.MONDAY
    UserWorkShift.DayOfWeek.TUESDAY -> java.time.DayOfWeek.TUESDAY
    UserWorkShift.DayOfWeek.WEDNESDAY -> java.time.DayOfWeek.WEDNESDAY
    UserWorkShift.DayOfWeek.THURSDAY -> java.time.DayOfWeek.THURSDAY
    UserWorkShift.DayOfWeek.FRIDAY -> java.time.DayOfWeek.FRIDAY
    UserWorkShift.DayOfWeek.SATURDAY -> java.time.DayOfWeek.SATURDAY
    UserWorkShift.DayOfWeek.SUNDAY -> java.time.DayOfWeek.SUNDAY
}

/**
 * True when the start is strictly after the end, as in 22:00 to 06:00; equal start and end times
 * count as not overnight.
 */
fun UserWorkShift.isOvernightHours(): Boolean {
    return startTimeToLocalTime().isAfter(endTimeToLocalTime())
}
