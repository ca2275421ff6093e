package app.pribedor.v2.data.repository.todos

import app.pribedor.network.api.model.UserTodo
import app.pribedor.v2.data.model.filters.DateRange
import java.time.LocalDate
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector für [FetchTodosMap1Flow]: emittiert pro Upstream-Wert die gemergte Todo-Liste.
 *
 * @property collector Nachgelagerter Collector, der die gemergte, nach `todoId` de-duplizierte Liste sieht.
 */
internal class FetchTodosMap1Collector(
    private val collector: FlowCollector<List<UserTodo>>,
    private val from: LocalDate?,
    private val to: LocalDate?,
    private val repository: TodosRepository,
    private val todos: List<UserTodo>,
) : FlowCollector<List<UserTodo>> {
    override suspend fun emit(value: List<UserTodo>) {
        // The range is emitted only when both bounds are set. A single bound emits nothing.
        val dateRange = if (from != null && to != null) DateRange(from, to) else null

        if (dateRange != null) {
            repository.fetchedTodosDateRangeFlow.emit(dateRange)
        }

        collector.emit((value + todos).distinctBy { it.todoId })
    }
}
