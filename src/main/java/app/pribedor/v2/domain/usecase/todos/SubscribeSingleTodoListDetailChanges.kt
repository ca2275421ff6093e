package app.pribedor.v2.domain.usecase.todos

import app.pribedor.network.api.model.UserTodo
import app.pribedor.network.api.model.UserTodoList
import app.pribedor.v2.data.model.todos.UserTodoListDetail
import app.pribedor.v2.data.repository.filters.PribedorFilterRepository
import app.pribedor.v2.data.repository.todos.TodosRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.filters.SubscribeFilterChanges

import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class SubscribeSingleTodoListDetailChanges @Inject constructor(
    internal val repository: TodosRepository,
    internal val filtersRepository: PribedorFilterRepository,
    internal val subscribeFilterChanges: SubscribeFilterChanges,
) : ReturnUseCase<SubscribeSingleTodoListDetailChanges.Params, UserTodoListDetail>() {
    override suspend fun execute(params: Params): Flow<UserTodoListDetail> {
        // flattenMerge collects both sources at once, so an emission from either one starts a
        // recompute, and the emitted value itself is ignored.
        return flowOf(subscribeFilterChanges(Unit), repository.listChanges())
            .flattenMerge()
            .map {
                val filters = filtersRepository.filters()
                val list = repository.listById(params.todoListId)
                val todos = repository.filteredTodos(filters)
                if (list != null && todos != null) {
                    toListDetail(todos, list)
                } else {
                    null
                }
            }
            .filterNotNull()
    }

    fun toListDetail(todos: List<UserTodo>, list: UserTodoList): UserTodoListDetail {
        val listTodos = todos.filter { it.todoListId != null && !it.completed }
            .groupBy { it.todoListId }
            .toMap()[list.todoListId] ?: emptyList()
        val unfinishedTodoCount = listTodos.size
        // Assignees are deduplicated and ordered by ordinal, and the final toSet keeps that order.
        val assignees = listTodos.map { it.assignee }.toSet().sortedBy { it.ordinal }.toSet()
        return UserTodoListDetail(
            list = list,
            count = unfinishedTodoCount,
            assignees = assignees
        )
    }

    data class Params(val todoListId: UUID)
}
