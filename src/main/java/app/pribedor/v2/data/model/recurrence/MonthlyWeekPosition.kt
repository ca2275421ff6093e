/*
 * Positions within a month, each with its set-position number; Last uses -1.
 */
package app.pribedor.v2.data.model.recurrence

enum class MonthlyWeekPosition(val setPos: Int) {
    First(1),
    Second(2),
    Third(3),
    Fourth(4),
    Fifth(5),
    Last(-1);

    companion object {
        /**
         * Gives null when no entry matches, for example 0.
         */
        fun fromSetPos(setPos: Int): MonthlyWeekPosition? = entries.firstOrNull { it.setPos == setPos }
    }
}
