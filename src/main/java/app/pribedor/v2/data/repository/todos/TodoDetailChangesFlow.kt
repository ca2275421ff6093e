package app.pribedor.v2.data.repository.todos

import app.pribedor.network.api.model.UserTodo

import java.util.UUID

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] that listens to changes for a given [todoId].
 */
class TodoDetailChangesFlow(
    private val upstream: Flow<List<UserTodo>?>,
    private val todoId: UUID,
) : Flow<UserTodo?> {
    override suspend fun collect(collector: FlowCollector<UserTodo?>) {
        upstream.collect(TodoDetailChangesCollector(collector, todoId))
    }
}
