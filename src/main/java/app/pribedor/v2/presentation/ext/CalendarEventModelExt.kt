/*
 * Shared English-locale formatters, so month names and AM/PM never follow the device locale.
 */
package app.pribedor.v2.presentation.ext

import java.time.format.DateTimeFormatter
import java.util.Locale

object CalendarEventModelExt {
    val dateTimeFormatter = DateTimeFormatter.ofPattern("d MMM 'at' h:mma", Locale.ENGLISH)
    val timeFormatter = DateTimeFormatter.ofPattern("h:mma", Locale.ENGLISH)
}
