/*
 * Binds a list-click callback to one list detail as a no-argument function that passes that list's
 * id when invoked.
 */
package app.pribedor.v2.presentation.todos.entries

import app.pribedor.v2.data.model.todos.UserTodoListDetail
import java.util.UUID

class ListDetailClick(
    private val onListClick: (UUID) -> Unit,
    private val listDetail: UserTodoListDetail
) : () -> Unit {

    override fun invoke() {
        onListClick(listDetail.todoListId)
    }
}
