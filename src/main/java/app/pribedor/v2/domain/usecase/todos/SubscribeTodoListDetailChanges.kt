package app.pribedor.v2.domain.usecase.todos

import app.pribedor.network.api.model.UserTodo
import app.pribedor.network.api.model.UserTodoList
import app.pribedor.v2.data.model.todos.UserTodoListDetail
import app.pribedor.v2.data.repository.filters.PribedorFilterRepository
import app.pribedor.v2.data.repository.todos.TodosRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.filters.SubscribeFilterChanges
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class SubscribeTodoListDetailChanges @Inject constructor(
    internal val repository: TodosRepository,
    internal val filtersRepository: PribedorFilterRepository,
    internal val subscribeFilterChanges: SubscribeFilterChanges,
) : ReturnUseCase<Unit, List<UserTodoListDetail>>() {

    fun toListDetails(
        todos: List<UserTodo>,
        lists: List<UserTodoList>,
    ): List<UserTodoListDetail> {
        val listsToTodos = todos.filter { it.todoListId != null && !it.completed }.groupBy { it.todoListId }.toMap()
        return lists.map { list ->
            val listTodos = listsToTodos[list.todoListId].orEmpty()
            val count = listTodos.size
            // Duplicates are removed, then sorted by ordinal: ordinals 2, 0, 2 become 0, 2. The
            // final toSet keeps that order.
            val assignees = listTodos
                .map { it.assignee }
                .toSet()
                .sortedBy { it.ordinal }
                .toSet()
            UserTodoListDetail(list, count, assignees)
        }
    }

    override suspend fun execute(params: Unit): Flow<List<UserTodoListDetail>> {
        // Rebuild the details whenever the filters, the lists or their todos change
        val changes = flowOf(subscribeFilterChanges(Unit), repository.listChanges(), repository.todoChanges()).flattenMerge()
        // The emitted value is ignored; each change signal only triggers a full re-read.
        return changes.map {
            val filters = filtersRepository.filters()
            val lists = repository.lists()
            val todos = repository.filteredTodos(filters)
            if (lists != null && todos != null) {
                val details = toListDetails(
                    todos = todos,
                    lists = lists,
                )
                if (filters.values.contains(false)) {
                    details.filter { it.count > 0 }
                } else {
                    details
                }
            } else {
                null
            }
        }.filterNotNull()
    }
}
