package app.pribedor.v2.data.model.calendar

import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.network.api.model.UserCategory
import app.pribedor.network.api.model.UserTodo
import java.time.LocalDate

/**
 * The position and size fields are plain Doubles, with no unit or range checked here. The date is
 * passed separately from the payload's own times and is never compared with them.
 */
data class CalendarDayItem(
    val dayItemType: CalendarDayItemType,
    val xPosition: Double,
    val yPosition: Double,
    val width: Double,
    val height: Double,
    val isPlaceholder: Boolean,
    val date: LocalDate,
) {
    companion object {
        /**
         * eventCategory may be null and is stored unchanged in the Event payload. The adapter's
         * read also accepts it as absent.
         */
        fun event(
            event: UserCalendarEvent,
            eventCategory: UserCategory?,
            date: LocalDate,
        ) = CalendarDayItem(
            dayItemType = CalendarDayItemType.Event(
                event = event,
                eventCategory = eventCategory,
            ),
            xPosition = 0.0,
            yPosition = 0.0,
            width = 0.0,
            height = 0.0,
            isPlaceholder = false,
            date = date,
        )

        fun todo(
            todo: UserTodo,
            date: LocalDate,
        ) = CalendarDayItem(
            dayItemType = CalendarDayItemType.Todo(
                todo = todo,
            ),
            xPosition = 0.0,
            yPosition = 0.0,
            width = 0.0,
            height = 0.0,
            isPlaceholder = false,
            date = date,
        )

        fun workShift(
            workShift: CalendarDayWorkShift,
            date: LocalDate,
        ) = CalendarDayItem(
            dayItemType = CalendarDayItemType.WorkShift(
                workShift = workShift,
            ),
            xPosition = 0.0,
            yPosition = 0.0,
            width = 0.0,
            height = 0.0,
            isPlaceholder = false,
            date = date,
        )
    }
}
