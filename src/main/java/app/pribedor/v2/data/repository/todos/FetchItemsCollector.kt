/*
 * Passes each fetched item list to the repository's itemsFlow, then to the wrapped downstream
 * collector, without changing it.
 */
package app.pribedor.v2.data.repository.todos

import app.pribedor.network.api.model.UserItem

import kotlinx.coroutines.flow.FlowCollector

internal class FetchItemsCollector(
    private val collector: FlowCollector<List<UserItem>>,
    private val repository: TodosRepository,
) : FlowCollector<List<UserItem>> {
    override suspend fun emit(value: List<UserItem>) {
        // Runs first, so if it suspends or throws, downstream waits or never gets the list.
        repository.itemsFlow.emit(value)
        collector.emit(value)
    }
}
