package app.pribedor.v2.data.repository.todos

import app.pribedor.network.api.model.UserTodo

import kotlinx.coroutines.flow.FlowCollector

internal class FetchTodoCollector(
    private val collector: FlowCollector<UserTodo>,
    private val repository: TodosRepository,
) : FlowCollector<UserTodo> {
    override suspend fun emit(value: UserTodo) {
        // Runs before the downstream emit, and an exception here stops that emit.
        repository.replaceTodo(value)
        collector.emit(value)
    }
}
