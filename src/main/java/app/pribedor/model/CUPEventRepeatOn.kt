/*
 * Models an event's recurrence as one of four choices: none, a fixed day of the month, a weekday
 * in a given week of the month, or a set of weekdays each week. The nested enums pair each option
 * with display string resources and, for days, an RFC 5545 weekday.
 */
package app.pribedor.model

import androidx.annotation.StringRes
import app.pribedor.R
import org.dmfs.rfc5545.Weekday

/**
 * Defines what the event repeats on.
 */
sealed class CUPEventRepeatOn {
    object None : CUPEventRepeatOn()
    data class SameDayEachMonth(val day: Int) : CUPEventRepeatOn()
    data class SameWeekEachMonth(val week: Week, val day: Day) : CUPEventRepeatOn()
    data class SameDayEachWeek(val days: List<Day>) : CUPEventRepeatOn()

    enum class Day(@StringRes val buttonTextStringRes: Int, @StringRes val buttonTextStringShortRes: Int, val weekDay: Weekday){
        SUNDAY(R.string.sunday, R.string.sun_short, Weekday.SU),
        MONDAY(R.string.monday, R.string.mon_short, Weekday.MO),
        TUESDAY(R.string.tuesday, R.string.tue_short, Weekday.TU),
        WEDNESDAY(R.string.wednesday, R.string.wed_short, Weekday.WE),
        THURSDAY(R.string.thursday, R.string.thu_short, Weekday.TH),
        FRIDAY(R.string.friday, R.string.fri_short, Weekday.FR),
        SATURDAY(R.string.saturday, R.string.sat_short, Weekday.SA)
    }

    enum class Week(@StringRes val textStringRes: Int, val value: Int){
        FIRST(R.string.first, 1),
        SECOND(R.string.second, 2),
        THIRD(R.string.third, 3),
        FOURTH(R.string.fourth, 4),
        /**
         * LAST stores -1 rather than a fifth count, setting it apart from the ordinals 1 to 4.
         */
        LAST(R.string.last, -1)
    }
}
