/*
 * Picks a monthly repeat pattern from a start date. The pattern is either the same day number each
 * month, or the start's weekday at a position within the month. The position comes from the
 * locale's week of month, with Last taking priority.
 */
package app.pribedor.v2.data.model.recurrence

import java.time.DayOfWeek
import java.time.LocalDateTime
import java.time.temporal.WeekFields
import java.util.Locale

sealed class MonthlyRecurrenceOption {
    data object SameDayEachMonth : MonthlyRecurrenceOption()
    data class Weekday(
        val position: MonthlyWeekPosition,
        val dayOfWeek: DayOfWeek,
    ) : MonthlyRecurrenceOption()

    companion object {
        fun fromStartDate(startDate: LocalDateTime): MonthlyRecurrenceOption {
            val start = startDate.toLocalDate()
            val day = start.dayOfWeek

            val locale = Locale.getDefault()
            val weekFields = WeekFields.of(locale)

            // The week number follows the default locale's week rules, so the same date can give
            // different positions in different locales.
            val week = start.get(weekFields.weekOfMonth())

            // If the date a week later is in the next month, no later same weekday exists this
            // month; for example, the 29th of a 31-day month gives Last.
            val isLastInMonth = start.plusWeeks(1).month != start.month
            val position = if (isLastInMonth) {
                MonthlyWeekPosition.Last
            } else {
                when (week) {
                    1 -> MonthlyWeekPosition.First
                    2 -> MonthlyWeekPosition.Second
                    3 -> MonthlyWeekPosition.Third
                    4 -> MonthlyWeekPosition.Fourth
                    5 -> MonthlyWeekPosition.Fifth
                    else -> null
                }
            }

            // A week number outside 1 to 5, such as 0 for days before the locale's first week,
            // gives null and so falls back to SameDayEachMonth.
            return if (position != null) {
                Weekday(position = position, dayOfWeek = day)
            } else {
                SameDayEachMonth
            }
        }
    }
}
