package app.pribedor.v2.presentation.todos.entries

import java.util.UUID
import kotlinx.coroutines.CoroutineScope

sealed class TodosEvent {
    object FetchTodos : TodosEvent()
    data class GetList(val listId: UUID) : TodosEvent()
    /**
     * Each subscribe event carries the CoroutineScope that its collection runs in, so the caller
     * decides how long the subscription lives.
     */
    data class SubscribeBucketedTodoChanges(val todoListId: UUID?, val scope: CoroutineScope) : TodosEvent()
    data class SubscribeListChanges(val scope: CoroutineScope) : TodosEvent()
    data class SubscribeNetworkAvailabilityChanges(val scope: CoroutineScope) : TodosEvent()
    data class SubscribeToCustomColorChanges(val scope: CoroutineScope) : TodosEvent()
    data class SubscribeToUserChanges(val scope: CoroutineScope) : TodosEvent()
    data class UpdateTodoCompleted(
        val todoId: UUID,
        val completed: Boolean
    ): TodosEvent()
    data class ClearCompleted(
        val todoListId: UUID?
    ): TodosEvent()
}
