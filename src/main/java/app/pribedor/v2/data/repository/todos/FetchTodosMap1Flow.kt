package app.pribedor.v2.data.repository.todos

import app.pribedor.network.api.model.UserTodo
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Map-Flow für [TodosRepository.fetchTodos] — mergt jede gefetchte Liste mit den übergebenen Todos.
 *
 * @property source Upstream mit den gefetchten Todos.
 * @property from Range-Start (zusammen mit [to] als Range an [TodosRepository.fetchedTodosDateRangeFlow] emittiert).
 * @property to Range-Ende.
 * @property todos Zusätzliche Todos (de-duplizierter Merge per `todoId`).
 */
internal class FetchTodosMap1Flow(
    private val source: Flow<List<UserTodo>>,
    private val from: LocalDate?,
    private val to: LocalDate?,
    private val repository: TodosRepository,
    private val todos: List<UserTodo>,
) : Flow<List<UserTodo>> {
    override suspend fun collect(collector: FlowCollector<List<UserTodo>>) {
        source.collect(
            FetchTodosMap1Collector(
                collector,
                from,
                to,
                repository,
                todos,
            ),
        )
    }
}
