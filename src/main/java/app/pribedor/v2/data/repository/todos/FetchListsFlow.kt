package app.pribedor.v2.data.repository.todos

import app.pribedor.network.api.model.UserTodoList

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FetchListsFlow(
    private val upstream: Flow<List<UserTodoList>>,
    private val repository: TodosRepository,
) : Flow<List<UserTodoList>> {
    override suspend fun collect(collector: FlowCollector<List<UserTodoList>>) {
        upstream.collect(FetchListsCollector(collector, repository))
    }
}
