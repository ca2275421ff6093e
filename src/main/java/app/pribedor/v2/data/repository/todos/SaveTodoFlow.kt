package app.pribedor.v2.data.repository.todos

import app.pribedor.network.api.model.UserTodo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A custom operator that replaces each emitted [UserTodo] in the provided [TodosRepository]
 * before emitting it downstream.
 *
 * @param source source of values.
 * @param repository repository the values are written to.
 */
class SaveTodoFlow(
    private val source: Flow<UserTodo>,
    private val repository: TodosRepository,
) : Flow<UserTodo> {
    override suspend fun collect(collector: FlowCollector<UserTodo>) {
        this.source.collect(
            SaveTodoCollector(
                downstream = collector,
                repository = this.repository,
            ),
        )
    }
}
