package com.ramcosta.composedestinations.generated.destinations

import app.pribedor.network.api.model.Todo
import java.util.UUID

/**
 * navigatedFromQuickAdd has no default, so every caller must pass it; the two others may be left
 * null.
 */
data class MutateTodoEntryRootDestinationNavArgs(
    val navigatedFromQuickAdd: Boolean,
    val existingTodoId: UUID? = null,
    val newTodo: Todo? = null,
)
