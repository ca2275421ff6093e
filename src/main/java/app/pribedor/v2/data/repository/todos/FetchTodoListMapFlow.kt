package app.pribedor.v2.data.repository.todos

import app.pribedor.network.api.model.UserTodoList
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Map-Flow für [TodosRepository.fetchTodoList] — emittiert aus dem Listen-Fetch die gesuchte Todo-Liste.
 *
 * @property repository Eigentümer des `listsFlow`-Caches.
 * @property id Gesuchte Todo-Listen-ID.
 * @property source Upstream mit den gefetchten Todo-Listen.
 */
internal class FetchTodoListMapFlow(
    private val source: Flow<List<UserTodoList>>,
    private val repository: TodosRepository,
    private val id: UUID,
) : Flow<UserTodoList> {
    /**
     * Cold flow: every collect runs the upstream again with a new collector, so the cache update
     * and the id lookup repeat for each collection.
     */
    override suspend fun collect(collector: FlowCollector<UserTodoList>) {
        source.collect(
            FetchTodoListMapCollector(
                collector,
                repository,
                id,
            ),
        )
    }
}
