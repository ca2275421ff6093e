package app.pribedor.v2.data.repository.todos

import app.pribedor.network.api.model.UserTodo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FetchTodoFlow(
    private val upstream: Flow<UserTodo>,
    private val repository: TodosRepository,
) : Flow<UserTodo> {
    override suspend fun collect(collector: FlowCollector<UserTodo>) {
        upstream.collect(FetchTodoCollector(collector, repository))
    }
}
