/*
 * Each collection subscribes to the upstream anew and hands every list to a SaveTodoListCollector
 * that wraps the downstream collector and the repository.
 */
package app.pribedor.v2.data.repository.todos

import app.pribedor.network.api.model.UserTodoList

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] of [UserTodoList]s that collects [upstream] through a [SaveTodoListCollector].
 */
class SaveTodoListFlow(
    private val upstream: Flow<UserTodoList>,
    private val repository: TodosRepository,
) : Flow<UserTodoList> {
    override suspend fun collect(collector: FlowCollector<UserTodoList>) {
        // Suspends until the upstream completes; upstream errors propagate to the caller of
        // collect.
        upstream.collect(SaveTodoListCollector(collector, repository))
    }
}
