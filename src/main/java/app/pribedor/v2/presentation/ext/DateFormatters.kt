/*
 * Builds locale-aware date formatters on demand. Each call creates a fresh formatter and reads the
 * default locale at call time, so later locale changes are picked up.
 */
package app.pribedor.v2.presentation.ext

import java.time.format.DateTimeFormatter
import java.util.Locale

object DateFormatters {
    fun getFullDateFormat(locale: Locale = Locale.getDefault()) = DateTimeFormatter.ofPattern("d MMMM y", locale)

    fun getShortDateSlashFormat(locale: Locale = Locale.getDefault()) = DateTimeFormatter.ofPattern("dd/MM/yy", locale)

    fun getFullDateFormatWithDayOfWeek(locale: Locale = Locale.getDefault()) = DateTimeFormatter.ofPattern(
        "EE, d MMMM y",
        locale
    )

    fun getDateWithDayOfWeekFormat(locale: Locale = Locale.getDefault()) = DateTimeFormatter.ofPattern(
        "EEEE, d MMMM",
        locale
    )
}
