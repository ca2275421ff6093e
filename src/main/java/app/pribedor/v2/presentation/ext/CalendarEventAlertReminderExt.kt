/*
 * Supplies the fixed list of reminder choices for alerts, ordered from no reminder up to one week
 * ahead. Each call builds a new list.
 */
package app.pribedor.v2.presentation.ext

import app.pribedor.network.api.model.CalendarEventAlertReminder
import app.pribedor.network.api.model.DurationUnit

object CalendarEventAlertReminderExt {
    /**
     * The first entry uses NONE and means no reminder. The second, zero minutes, is the one that
     * labelForTodo and labelForEvent show as "at due time" or "at start time" instead of a count.
     * The rest run from 5 minutes to 1 week in rising lead time. No entry uses MONTH, though
     * label() can render it.
     */
    fun options(): List<CalendarEventAlertReminder> =
        listOf(
            CalendarEventAlertReminder(
                value = 0,
                unit = DurationUnit.NONE
            ),
            CalendarEventAlertReminder(
                value = 0,
                unit = DurationUnit.MINUTE
            ),
            CalendarEventAlertReminder(
                value = 5,
                unit = DurationUnit.MINUTE
            ),
            CalendarEventAlertReminder(
                value = 10,
                unit = DurationUnit.MINUTE
            ),
            CalendarEventAlertReminder(
                value = 15,
                unit = DurationUnit.MINUTE
            ),
            CalendarEventAlertReminder(
                value = 30,
                unit = DurationUnit.MINUTE
            ),
            CalendarEventAlertReminder(
                value = 1,
                unit = DurationUnit.HOUR
            ),
            CalendarEventAlertReminder(
                value = 2,
                unit = DurationUnit.HOUR
            ),
            CalendarEventAlertReminder(
                value = 1,
                unit = DurationUnit.DAY
            ),
            CalendarEventAlertReminder(
                value = 2,
                unit = DurationUnit.DAY
            ),
            CalendarEventAlertReminder(
                value = 1,
                unit = DurationUnit.WEEK
            )
        )
}
