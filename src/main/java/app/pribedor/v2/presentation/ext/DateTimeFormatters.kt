/*
 * Holds DateTimeFormatter factories for the app's date and time text; each getter builds a new
 * formatter for the given locale, which defaults to the device locale read at call time, while the
 * recurrence-rule formatter is built once with a fixed English locale.
 */
package app.pribedor.v2.presentation.ext

import java.time.format.DateTimeFormatter
import java.util.Locale

object DateTimeFormatters {

    /**
     * Writes year, standalone month and day, a literal T, then 24-hour hour, minute and second,
     * all as digits with no separators; the English locale keeps the digits and symbols the same
     * on every device.
     */
    val recurringRuleFormat: DateTimeFormatter =
        DateTimeFormatter.ofPattern("uuuuLLdd'T'HHmmss", Locale.ENGLISH)

    /**
     * Gives "9:05PM on " followed by the short weekday, day of month and short month name; the
     * literal "on" stays English in every locale.
     */
    fun getTwelveHourDayOfWeekFormat(
        locale: Locale = Locale.getDefault(),
    ): DateTimeFormatter = DateTimeFormatter.ofPattern("h:mma 'on' E d MMM", locale)

    fun getTwentyFourHourDayOfWeekFormat(
        locale: Locale = Locale.getDefault(),
    ): DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm 'on' E d MMM", locale)

    fun getShortMonthNameFormat(
        locale: Locale = Locale.getDefault(),
    ): DateTimeFormatter = DateTimeFormatter.ofPattern("MMM", locale)

    fun getTwelveHourFormatWithColon(
        locale: Locale = Locale.getDefault(),
    ): DateTimeFormatter = DateTimeFormatter.ofPattern("h:mma", locale)

    fun getTwentyFourHourFormatWithColon(
        locale: Locale = Locale.getDefault(),
    ): DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm", locale)

    fun getTwelveHourFormat(
        locale: Locale = Locale.getDefault(),
    ): DateTimeFormatter = DateTimeFormatter.ofPattern("h:mm a", locale)

    fun getTwelveHourShortNoMinutesFormat(
        locale: Locale = Locale.getDefault(),
    ): DateTimeFormatter = DateTimeFormatter.ofPattern("h a", locale)

    fun getTwentyFourHourFormat(
        locale: Locale = Locale.getDefault(),
    ): DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm", locale)

    fun getTwentyFourHourShortNoMinutesFormat(
        locale: Locale = Locale.getDefault(),
    ): DateTimeFormatter = DateTimeFormatter.ofPattern("HH", locale)

    fun getTwelveHourMonthDayTimeFormat(
        locale: Locale = Locale.getDefault(),
    ): DateTimeFormatter = DateTimeFormatter.ofPattern("MMM d, h:mma", locale)

    fun getTwentyFourHourMonthDayTimeFormat(
        locale: Locale = Locale.getDefault(),
    ): DateTimeFormatter = DateTimeFormatter.ofPattern("MMM d, HH:mm", locale)

    fun getMonthDayYearFormat(
        locale: Locale = Locale.getDefault(),
    ): DateTimeFormatter = DateTimeFormatter.ofPattern("MMM d, yyyy", locale)
}
