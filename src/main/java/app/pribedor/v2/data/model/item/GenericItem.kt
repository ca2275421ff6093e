package app.pribedor.v2.data.model.item

import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.network.api.model.UserCategory
import app.pribedor.network.api.model.UserTodo
import java.time.LocalDateTime

/**
 * Sealed, so the extension properties can match every subtype exhaustively without an else branch.
 */
sealed class GenericItem {

    class Event(
        val event: UserCalendarEvent,
        val eventCategory: UserCategory?,
    ) : GenericItem()

    class TimeIndicator(val time: LocalDateTime) : GenericItem()

    class Todo(val todo: UserTodo) : GenericItem()
}
