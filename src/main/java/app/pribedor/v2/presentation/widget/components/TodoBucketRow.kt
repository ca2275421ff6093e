package app.pribedor.v2.presentation.widget.components

import app.pribedor.v2.data.model.todos.UserTodoListDetail
import app.pribedor.v2.data.model.todos.UserTodoWithType

/**
 * Sealed, so a `when` over rows covers both kinds with no else branch.
 */
internal sealed class TodoBucketRow {
    data class ListDetail(val detail: UserTodoListDetail) : TodoBucketRow()

    data class Todo(val todo: UserTodoWithType) : TodoBucketRow()
}
