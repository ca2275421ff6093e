/*
 * Converts between the network model's UserWorkShift.DayOfWeek and java.time.DayOfWeek in both
 * directions.
 */
package app.pribedor.v2.presentation.ext

import app.pribedor.network.api.model.UserWorkShift
import java.time.DayOfWeek

/**
 * Matches by constant name, so valueOf throws IllegalArgumentException for any name that
 * java.time.DayOfWeek lacks.
 */
fun UserWorkShift.DayOfWeek.toJavaDayOfWeek(): DayOfWeek =
    DayOfWeek.valueOf(name)

fun DayOfWeek.toWorkShiftDayOfWeek(): UserWorkShift.DayOfWeek =
    when (this) {
        DayOfWeek.MONDAY -> UserWorkShift.DayOfWeek.MONDAY
        DayOfWeek.TUESDAY -> UserWorkShift.DayOfWeek.TUESDAY
        DayOfWeek.WEDNESDAY -> UserWorkShift.DayOfWeek.WEDNESDAY
        DayOfWeek.THURSDAY -> UserWorkShift.DayOfWeek.THURSDAY
        DayOfWeek.FRIDAY -> UserWorkShift.DayOfWeek.FRIDAY
        DayOfWeek.SATURDAY -> UserWorkShift.DayOfWeek.SATURDAY
        DayOfWeek.SUNDAY -> UserWorkShift.DayOfWeek.SUNDAY
    }
