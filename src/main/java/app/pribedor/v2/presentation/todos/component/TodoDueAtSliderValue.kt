package app.pribedor.v2.presentation.todos.component

import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime

/**
 * Declaration order is the order the options are shown in, because the slider passes `entries`
 * straight through.
 */
enum class TodoDueAtSliderValue {
    Today,
    Tomorrow,
    ThisWeek,
    Someday,
    Custom,
    ;

    /**
     * Maps a slider selection to a concrete due date time.
     *
     * [today] is the reference date for the "Today" and "Tomorrow" options
     *
     * [endOfWeek] is the boundary used for the "This week" option
     *
     * Returns null for [Someday] and [Custom].
     */
    fun toDateTime(
        today: LocalDate,
        endOfWeek: LocalDate,
    ): OffsetDateTime? =
        when (this) {
            // Uses the UTC offset in effect at the moment of the call, not the offset in effect on
            // the target date.
            Today -> OffsetDateTime.of(today, LocalTime.of(18, 0), OffsetDateTime.now().offset)
            Tomorrow -> OffsetDateTime.of(today.plusDays(1), LocalTime.of(9, 0), OffsetDateTime.now().offset)
            // 18:00 when the week ends today, matching Today; otherwise 09:00. For example,
            // Wednesday with the week ending Sunday gives Sunday 09:00.
            ThisWeek ->
                OffsetDateTime.of(
                    endOfWeek,
                    LocalTime.of(if (endOfWeek != today) 9 else 18, 0),
                    OffsetDateTime.now().offset,
                )
            Someday -> null
            Custom -> null
        }
}
