/*
 * Provides date conversion helpers and an overlap test for two date-time intervals.
 */
package app.pribedor.v2.ext

import app.pribedor.v2.data.model.calendar.LocalMonth
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date

/**
 * The device's default time zone decides which calendar day an instant falls on.
 */
fun Date.toLocalDate(): LocalDate = toInstant().atZone(ZoneId.systemDefault()).let {
    LocalDate.of(it.year, it.monthValue, it.dayOfMonth)
}

fun LocalDate.toLocalMonth(): LocalMonth = LocalMonth(year = year, month = month)

/**
 * All checks are strict. Intervals that only touch do not collide: for 1–3 and 3–5, every branch
 * fails. Identical intervals match only the final equality branch.
 */
fun intervalsCollide(
    startTime1: LocalDateTime,
    endTime1: LocalDateTime,
    startTime2: LocalDateTime,
    endTime2: LocalDateTime
): Boolean {
    return when {
        startTime1.isBefore(startTime2) && startTime2.isBefore(endTime1) -> true
        startTime1.isBefore(endTime2) && endTime2.isBefore(endTime1) -> true
        startTime2.isBefore(startTime1) && startTime1.isBefore(endTime2) -> true
        startTime2.isBefore(endTime1) && endTime1.isBefore(endTime2) -> true
        startTime1 == startTime2 && endTime1 == endTime2 -> true
        else -> false
    }
}
