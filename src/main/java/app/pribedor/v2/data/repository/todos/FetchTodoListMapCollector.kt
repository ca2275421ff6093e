package app.pribedor.v2.data.repository.todos

import app.pribedor.network.api.model.UserTodoList
import app.pribedor.v2.data.remote.NotFoundException
import java.util.UUID
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector für [FetchTodoListMapFlow]: befüllt den `listsFlow`-Cache und reicht die gesuchte Liste
 * an den nachgelagerten Collector weiter.
 *
 * @property collector Nachgelagerter Collector mit der einen gefetchten [UserTodoList].
 */
internal class FetchTodoListMapCollector(
    private val collector: FlowCollector<UserTodoList>,
    private val repository: TodosRepository,
    private val id: UUID,
) : FlowCollector<List<UserTodoList>> {
    override suspend fun emit(value: List<UserTodoList>) {
        // The whole fetched list goes to the cache before the lookup, so the cache is updated even
        // when the id is missing.
        repository.listsFlow.emit(value)

        val list = value.find { it.todoListId == id }

        if (list != null) {
            collector.emit(list)
        } else {
            // Without a match the flow fails rather than completing with no value.
            throw NotFoundException()
        }
    }
}
