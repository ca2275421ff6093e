package app.pribedor.v2.data.repository.todos

import app.pribedor.network.api.model.UserTodo
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Map-Flow für [TodosRepository.fetchTodos] — ersetzt bei gesetzter Range die Todos im Repository.
 *
 * @property source Upstream mit den [UserTodo]s.
 * @property from Range-Start (wenn zusammen mit [to] gesetzt → Replace im Store).
 * @property to Range-Ende.
 */
internal class FetchTodosMap2Flow(
    private val source: Flow<List<UserTodo>>,
    private val from: LocalDate?,
    private val to: LocalDate?,
    private val repository: TodosRepository,
) : Flow<List<UserTodo>> {
    /**
     * Replacement runs once per upstream value for each collection. With two collectors, the store
     * is replaced twice with the same list.
     */
    override suspend fun collect(collector: FlowCollector<List<UserTodo>>) {
        source.collect(
            FetchTodosMap2Collector(
                collector,
                from,
                to,
                repository,
            ),
        )
    }
}
