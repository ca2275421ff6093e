package app.pribedor.v2.data.repository.todos

import app.pribedor.network.api.model.UserTodo
import java.time.LocalDate
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector für [FetchTodosMap2Flow]: vor jedem Emit wird — bei gesetztem Range — der
 * Store-Cache mit den neuen Todos überschrieben.
 *
 * @property collector Nachgelagerter Collector.
 */
internal class FetchTodosMap2Collector(
    private val collector: FlowCollector<List<UserTodo>>,
    private val from: LocalDate?,
    private val to: LocalDate?,
    private val repository: TodosRepository,
) : FlowCollector<List<UserTodo>> {
    override suspend fun emit(value: List<UserTodo>) {
        if (from != null && to != null) {
            repository.replaceTodos(value)
        }

        collector.emit(value)
    }
}
