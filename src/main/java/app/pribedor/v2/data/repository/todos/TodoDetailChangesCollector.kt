package app.pribedor.v2.data.repository.todos

import app.pribedor.network.api.model.UserTodo

import java.util.UUID

import kotlinx.coroutines.flow.FlowCollector

class TodoDetailChangesCollector(
    private val collector: FlowCollector<UserTodo?>,
    private val todoId: UUID,
) : FlowCollector<List<UserTodo>?> {
    override suspend fun emit(value: List<UserTodo>?) {
        // A null list or no match emits null; among duplicate ids, the first wins.
        val todo = value?.find { it.todoId == todoId }
        collector.emit(todo)
    }
}
