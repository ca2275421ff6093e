/*
 * Extension functions that turn OffsetDateTime values into display strings or shifted times. The
 * display formats come from DateTimeFormatters, and most of them pick a 12- or 24-hour pattern
 * according to DateFormat.is24HourFormat for the given context. The "today" and day-count checks
 * compare a date against LocalDate.now(). withDayOfWeek and formatDateMemory first convert the
 * value to the device zone through toSystemZoneLocalDateTime.
 */
package app.pribedor.v2.presentation.ext

import android.content.Context
import android.text.format.DateFormat
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.pribedor.R
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

fun OffsetDateTime.shortMonthName(): String {
    return this.format(DateTimeFormatters.getShortMonthNameFormat())
}

/**
 * Format string representation of day: today, or weekday, day and time
 */
@Composable
fun OffsetDateTime.withDayOfWeek(context: Context): String {
    // Converts to the device zone first, so the today check and the printed time both use local
    // wall-clock values rather than the stored offset.
    val localTime = this.toSystemZoneLocalDateTime()
    return if (DateFormat.is24HourFormat(context)) {
        if (localTime.toLocalDate() == LocalDate.now()) {
            // stringResource is why this function must be @Composable; the formatted time fills
            // the resource's placeholder.
            stringResource(
                R.string.today_at_s,
                localTime.format(DateTimeFormatters.getTwentyFourHourFormatWithColon()),
            )
        } else {
            localTime.format(DateTimeFormatters.getTwentyFourHourDayOfWeekFormat())
        }
    } else {
        if (localTime.toLocalDate() == LocalDate.now()) {
            stringResource(
                R.string.today_at_s,
                localTime.format(DateTimeFormatters.getTwelveHourFormatWithColon()),
            )
        } else {
            localTime.format(DateTimeFormatters.getTwelveHourDayOfWeekFormat())
        }
    }
}

/**
 * Format string representation of day: only the time for today, otherwise weekday, day and time
 */
fun OffsetDateTime.withDayOfWeekNoDateToday(context: Context): String {
    return if (DateFormat.is24HourFormat(context)) {
        // Takes the date in the value's own offset, with no conversion to the device zone, and the
        // formatters below print that offset's time.
        if (this.toLocalDate() == LocalDate.now()) {
            this.format(DateTimeFormatters.getTwentyFourHourFormatWithColon())
        } else {
            this.format(DateTimeFormatters.getTwentyFourHourDayOfWeekFormat())
        }
    } else {
        if (this.toLocalDate() == LocalDate.now()) {
            this.format(DateTimeFormatters.getTwelveHourFormatWithColon())
        } else {
            this.format(DateTimeFormatters.getTwelveHourDayOfWeekFormat())
        }
    }
}

fun OffsetDateTime.monthDayTime(context: Context): String {
    return if (DateFormat.is24HourFormat(context)) {
        this.format(DateTimeFormatters.getTwentyFourHourMonthDayTimeFormat())
    } else {
        this.format(DateTimeFormatters.getTwelveHourMonthDayTimeFormat())
    }
}

fun OffsetDateTime.toRecurringRuleFormat(): String {
    return this.format(
        app.pribedor.v2.presentation.ext.DateTimeFormatters.recurringRuleFormat,
    )
}

fun OffsetDateTime.nearestHour(): OffsetDateTime {
    // Adds an hour and then drops the minutes and smaller units, keeping the offset. For example,
    // 10:20 becomes 11:00, and an exact 10:00 also becomes 11:00.
    return this.plusHours(1).truncatedTo(ChronoUnit.HOURS)
}

fun OffsetDateTime.toSystemZoneLocalDateTime(): LocalDateTime {
    // Keeps the same instant, expresses it as device-zone wall time and drops the offset.
    return this.atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
}

fun OffsetDateTime.toZone(zoneId: ZoneId): OffsetDateTime {
    return this.atZoneSameInstant(zoneId).toOffsetDateTime()
}

fun OffsetDateTime.formatDateMemory(): String {
    val diffAsLocalDateTime = this.toSystemZoneLocalDateTime()
    val dateToCompare = diffAsLocalDateTime.toLocalDate()
    val nowDate = LocalDate.now()
    // Positive when the value lies in the past. For example, a value on the 3rd with today the 5th
    // gives 2, which prints "2 days ago". Future dates give negative counts and fall through to
    // the full date.
    val daysBetween = ChronoUnit.DAYS.between(dateToCompare, nowDate)

    return when {
        daysBetween == 0L -> "Today"
        daysBetween == 1L -> "Yesterday"
        daysBetween in 2..6 -> "$daysBetween days ago"
        else -> diffAsLocalDateTime.format(DateTimeFormatters.getMonthDayYearFormat())
    }
}
