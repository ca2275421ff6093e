/*
 * Collector behind SaveTodoListFlow: replaces each received list in the repository, then forwards
 * that same list downstream.
 */
package app.pribedor.v2.data.repository.todos

import app.pribedor.network.api.model.UserTodoList
import kotlinx.coroutines.flow.FlowCollector

internal class SaveTodoListCollector(
    private val downstream: FlowCollector<UserTodoList>,
    private val repository: TodosRepository,
) : FlowCollector<UserTodoList> {
    override suspend fun emit(value: UserTodoList) {
        val list = value
        // The list is replaced before emitting, so if this call throws, downstream never receives
        // the list.
        this.repository.replaceTodoList(list)
        this.downstream.emit(list)
        return Unit
    }
}
