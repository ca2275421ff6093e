/*
 * Models a calendar month as a year plus a Month, ordered by year first and then by month.
 * Shifting by months goes through the first day of the month as a LocalDate and turns back into a
 * LocalMonth with toLocalMonth.
 */
package app.pribedor.v2.data.model.calendar

import app.pribedor.v2.ext.toLocalMonth
import java.time.LocalDate
import java.time.Month

data class LocalMonth(val year: Int, val month: Month) : Comparable<LocalMonth> {
    fun days(): Int = LocalDate.of(year, month, 1).lengthOfMonth()
    override fun compareTo(other: LocalMonth): Int = if (year == other.year) {
        this.month.compareTo(other.month)
    } else {
        this.year.compareTo(other.year)
    }

    /**
     * Starting from day 1 means no day-of-month clamping happens, so only the year and month
     * change.
     */
    fun plusMonths(months: Long): LocalMonth = LocalDate.of(year, month, 1)
        .plusMonths(months)
        .toLocalMonth()

    fun minusMonths(months: Long): LocalMonth = LocalDate.of(year, month, 1)
        .minusMonths(months)
        .toLocalMonth()

    fun startOfMonth(): LocalDate = LocalDate.of(year, month, 1)


    fun isBefore(other: LocalMonth): Boolean =
        this.year < other.year || (this.year == other.year && this.month.value < other.month.value)

    fun isAfter(other: LocalMonth): Boolean =
        this.year > other.year || (this.year == other.year && this.month.value > other.month.value)

    /**
     * The result is negative when prevMonth is later; for example, March 2025 since November 2024
     * gives 12 + (3 - 11) = 4.
     */
    fun monthsSince(prevMonth: LocalMonth): Int =
        (this.year - prevMonth.year) * 12 + (this.month.value - prevMonth.month.value)


    companion object {
        fun now(): LocalMonth = LocalDate.now().toLocalMonth()
    }
}
