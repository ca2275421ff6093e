package app.pribedor.v2.presentation.todos.lists

import kotlinx.coroutines.CoroutineScope

sealed class TodoListsEvent {
    object FetchLists : TodoListsEvent()

    /**
     * Carries the caller's CoroutineScope for the subscription to run in.
     */
    data class SubscribeListChanges(val scope: CoroutineScope) : TodoListsEvent()
    data class SubscribeToCustomColorChanges(val scope: CoroutineScope) : TodoListsEvent()
}
