package app.pribedor.v2.data.repository.todos

import app.pribedor.network.api.model.UserTodoList

import kotlinx.coroutines.flow.FlowCollector

internal class FetchListsCollector(
    private val collector: FlowCollector<List<UserTodoList>>,
    private val repository: TodosRepository,
) : FlowCollector<List<UserTodoList>> {
    override suspend fun emit(value: List<UserTodoList>) {
        // Runs first, so a suspension or exception here delays or drops the downstream emit.
        repository.listsFlow.emit(value)
        collector.emit(value)
    }
}
