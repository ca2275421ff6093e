/*
 * Formats LocalDateTime for display, choosing 12- or 24-hour patterns from the device setting,
 * which is read on every call. It also converts to an offset time and rounds up to the hour.
 */
package app.pribedor.v2.presentation.ext

import android.content.Context
import android.text.format.DateFormat

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.TimeZone

val secondsInDay = 24 * 3600

fun LocalDateTime.formatTime(context: Context, locale: Locale = Locale.getDefault()): String {
    return if (DateFormat.is24HourFormat(context)) {
        format(DateTimeFormatters.getTwentyFourHourFormat(locale))
    } else {
        format(DateTimeFormatters.getTwelveHourFormat(locale))
    }
}

fun LocalDateTime.formatLocaleShort(context: Context, locale: Locale = Locale.getDefault()): String {
    return if (DateFormat.is24HourFormat(context)) {
        // A time on the hour drops its minutes, so 14:00 uses the no-minutes pattern while 14:05
        // uses the full one.
        if (minute != 0) {
            format(DateTimeFormatters.getTwentyFourHourFormat(locale))
        } else {
            format(DateTimeFormatters.getTwentyFourHourShortNoMinutesFormat(locale))
        }
    } else {
        if (minute != 0) {
            format(DateTimeFormatters.getTwelveHourFormat(locale))
        } else {
            format(DateTimeFormatters.getTwelveHourShortNoMinutesFormat(locale))
        }
    }
}

fun LocalDateTime.withDayOfWeek(context: Context, locale: Locale = Locale.getDefault()): String {
    val is24HourFormat = DateFormat.is24HourFormat(context)

    // Today's date shows only the time, and any other date, past or future, gets the day-of-week
    // pattern. LocalDate.now() uses the system default zone.
    return if (toLocalDate() == LocalDate.now()) {
        if (is24HourFormat) {
            format(DateTimeFormatters.getTwentyFourHourFormatWithColon(locale))
        } else {
            format(DateTimeFormatters.getTwelveHourFormatWithColon(locale))
        }
    } else {
        if (is24HourFormat) {
            format(DateTimeFormatters.getTwentyFourHourDayOfWeekFormat(locale))
        } else {
            format(DateTimeFormatters.getTwelveHourDayOfWeekFormat(locale))
        }
    }
}

fun LocalDateTime.shortMonthName(
    locale: Locale = Locale.getDefault()
): String {
    return format(DateTimeFormatters.getShortMonthNameFormat(locale))
}

fun LocalDateTime.toOffsetDateTime(tz: java.util.TimeZone? = null): OffsetDateTime {
    // A null zone falls back to the device default. A local time inside a daylight-saving gap is
    // shifted later by the gap's length.
    return atZone((tz ?: TimeZone.getDefault()).toZoneId()).toOffsetDateTime()
}

/**
 * Always moves forward to the next full hour, even when already on the hour, so both 10:20 and
 * 10:00 become 11:00.
 */
fun LocalDateTime.nearestHour(): LocalDateTime = this
    .plusHours(1)
    .truncatedTo(ChronoUnit.HOURS)
