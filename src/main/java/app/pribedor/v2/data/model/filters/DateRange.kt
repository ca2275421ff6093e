/*
 * Spans two dates, lists the calendar months they cover and checks whether another span falls
 * within those months.
 */
package app.pribedor.v2.data.model.filters

import app.pribedor.v2.data.model.calendar.LocalMonth
import app.pribedor.v2.ext.toLocalMonth
import java.time.LocalDate
import java.time.temporal.ChronoUnit

data class DateRange(
    val from: LocalDate,
    val to: LocalDate,
) {
    fun contains(from: LocalDate, to: LocalDate): Boolean {
        val months = this.months()
        val firstMonth = months.firstOrNull() ?: return false
        val lastMonth = months.lastOrNull() ?: return false

        return (from.toLocalMonth() == firstMonth || from.toLocalMonth().isAfter(firstMonth)) &&
                (to.toLocalMonth() == lastMonth || to.toLocalMonth().isBefore(lastMonth))
    }

    /**
     * Whole months between the dates set the count: the 15th to the 20th two months later gives 2,
     * listing three months.
     */
    fun months(): List<LocalMonth> = (0..ChronoUnit.MONTHS.between(from, to))
        .map { from.plusMonths(it) }
        .map { it.toLocalMonth() }
}
