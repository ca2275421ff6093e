/*
 * Formats LocalDate values with locale-dependent patterns from DateFormatters and computes week
 * and month bounds. Week bounds use the default locale's first day of week, so results differ
 * between locales.
 */
package app.pribedor.v2.presentation.ext

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.TemporalAdjusters
import java.time.temporal.WeekFields
import java.util.Locale

fun LocalDate.withMonthName(locale: Locale = Locale.getDefault()): String {
    return format(DateFormatters.getFullDateFormat(locale))
}

fun LocalDate.withDayAndMonthName(locale: Locale = Locale.getDefault()): String {
    return format(DateFormatters.getFullDateFormatWithDayOfWeek(locale))
}

fun LocalDate.withDateAndDayOfWeek(locale: Locale = Locale.getDefault()): String {
    return format(DateFormatters.getDateWithDayOfWeekFormat(locale))
}

fun LocalDate.withSlashes(locale: Locale = Locale.getDefault()): String {
    return format(DateFormatters.getShortDateSlashFormat(locale))
}

/**
 * previousOrSame keeps the date when it already is the week's first day.
 */
fun LocalDate.firstDayOfWeek(): LocalDate {
    val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
    return with(TemporalAdjusters.previousOrSame(firstDayOfWeek))
}

/**
 * Jumps to the next week start strictly after this date, then steps back a day. With Monday first,
 * both Monday 1st and Sunday 7th give Sunday 7th.
 */
fun LocalDate.lastDayOfWeek(): LocalDate {
    val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
    return with(TemporalAdjusters.next(firstDayOfWeek)).minusDays(1)
}

fun LocalDate.firstDayOfMonth(): LocalDate = with(TemporalAdjusters.firstDayOfMonth())

fun LocalDate.lastDayOfMonth(): LocalDate = with(TemporalAdjusters.lastDayOfMonth())

/**
 * The end of day is 23:59:00, so times later in that last minute fall after it.
 */
fun LocalDate.atEndOfDay(): LocalDateTime = atTime(23, 59)
