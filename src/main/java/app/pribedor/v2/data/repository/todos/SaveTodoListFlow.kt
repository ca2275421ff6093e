package app.pribedor.v2.data.repository.todos

import app.pribedor.network.api.model.UserTodoList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A custom operator that replaces each emitted [UserTodoList] in the provided [TodosRepository]
 * before emitting it downstream.
 *
 * @param source source of values.
 * @param repository repository the values are written to.
 */
class SaveTodoListFlow(
    private val source: Flow<UserTodoList>,
    private val repository: TodosRepository,
) : Flow<UserTodoList> {
    /**
     * Nothing is written until this flow is collected. Each collection runs the source again with
     * its own collector, which repeats the list writes.
     */
    override suspend fun collect(collector: FlowCollector<UserTodoList>) {
        this.source.collect(
            SaveTodoListCollector(
                downstream = collector,
                repository = this.repository,
            ),
        )
    }
}
