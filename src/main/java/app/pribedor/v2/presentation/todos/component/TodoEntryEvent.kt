package app.pribedor.v2.presentation.todos.component

import java.util.UUID

sealed class TodoEntryEvent {
    /**
     * Carries the target completion state rather than a toggle, so sending it again leaves the
     * same result.
     */
    data class UpdateTodoCompleted(
        val todoId: UUID,
        val completed: Boolean,
    ) : TodoEntryEvent()
}
