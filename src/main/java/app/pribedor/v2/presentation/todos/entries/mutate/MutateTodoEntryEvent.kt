package app.pribedor.v2.presentation.todos.entries.mutate

import app.pribedor.network.api.model.Todo
import java.util.UUID

sealed class MutateTodoEntryEvent {
    data class GetTodo(
        val existingTodoId: UUID?,
        val mutatingTodo: Todo?,
        val onlyIfNotLoaded: Boolean,
    ) : MutateTodoEntryEvent()

    data class SetMutatingTodo(
        val todo: Todo,
    ) : MutateTodoEntryEvent()

    /**
     * Only the name is required; item and category ids are nullable, so a save may reference
     * neither.
     */
    data class SaveTodo(
        val name: String,
        val itemId: UUID?,
        val itemCategoryId: UUID?,
    ) : MutateTodoEntryEvent()

    data object HasSeenAppReviewPrompt : MutateTodoEntryEvent()

    data object SetHasSeenAppReviewPrompt : MutateTodoEntryEvent()

    data object SubscribeUserChanges : MutateTodoEntryEvent()

    data object SubscribeTodoListChanges : MutateTodoEntryEvent()

    data object SubscribeItemCategoryChanges : MutateTodoEntryEvent()

    data object SubscribeItemChanges : MutateTodoEntryEvent()

    data object FetchTodoLists : MutateTodoEntryEvent()
}
