package app.pribedor.v2.presentation.todos.component

import app.pribedor.v2.domain.usecase.todos.UpdateTodoCompleted
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel

import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Starts in Loading until a state is emitted.
 */
class TodoEntryViewModel @Inject constructor(
    private val updateTodoCompleted: UpdateTodoCompleted,
) : MviViewModel<TodoEntryViewState, BaseViewState<TodoEntryViewState>, TodoEntryEvent>(BaseViewState.Loading) {

    override fun onTriggerEvent(eventType: TodoEntryEvent) {
        when (eventType) {
            is TodoEntryEvent.UpdateTodoCompleted -> onCompleteTodo(eventType.todoId, eventType.completed)
        }
    }

    private fun onCompleteTodo(todoId: UUID, completed: Boolean) {
        safeIOLaunch {
            withContext(Dispatchers.IO) {
                // The completion update runs on Dispatchers.IO, off the thread that triggered the
                // event.
                call(updateTodoCompleted(UpdateTodoCompleted.Params(todoId, completed)))
            }
        }
    }
}
