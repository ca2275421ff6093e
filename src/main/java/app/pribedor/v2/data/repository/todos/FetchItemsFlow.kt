/*
 * Each collect call starts a new collection of upstream, wrapped in a FetchItemsCollector, so
 * every item list also reaches the repository before the caller.
 */
package app.pribedor.v2.data.repository.todos

import app.pribedor.network.api.model.UserItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FetchItemsFlow(
    private val upstream: Flow<List<UserItem>>,
    private val repository: TodosRepository,
) : Flow<List<UserItem>> {
    override suspend fun collect(collector: FlowCollector<List<UserItem>>) {
        upstream.collect(FetchItemsCollector(collector, repository))
    }
}
