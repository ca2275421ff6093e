package app.pribedor.v2.data.repository.todos

import app.pribedor.network.api.model.UserTodo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Replaces each received [UserTodo] in the provided [TodosRepository] before emitting it
 * downstream.
 *
 * @param downstream downstream [UserTodo] collector.
 * @param repository repository the values are written to.
 */
internal class MarkSeenCollector(
    private val downstream: FlowCollector<UserTodo>,
    private val repository: TodosRepository,
) : FlowCollector<UserTodo> {
    override suspend fun emit(value: UserTodo) {
        val todo = value
        this.repository.replaceTodo(todo)
        this.downstream.emit(todo)
        return Unit
    }
}
