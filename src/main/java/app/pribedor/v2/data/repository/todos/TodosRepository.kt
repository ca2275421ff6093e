package app.pribedor.v2.data.repository.todos

import app.pribedor.network.api.model.Item
import app.pribedor.network.api.model.SaveUserItemResponse
import app.pribedor.network.api.model.Success
import app.pribedor.network.api.model.Todo
import app.pribedor.network.api.model.TodoList
import app.pribedor.network.api.model.UserItem
import app.pribedor.network.api.model.UserItemCategory
import app.pribedor.network.api.model.UserTodo
import app.pribedor.network.api.model.UserTodoAssignee
import app.pribedor.network.api.model.UserTodoList
import app.pribedor.v2.data.model.filters.DateRange
import app.pribedor.v2.data.model.filters.FilterType
import app.pribedor.v2.data.remote.todos.TodosService
import app.pribedor.v2.ext.toTodo
import app.pribedor.v2.ext.toUserTodo
import app.pribedor.v2.ext.toUserTodoList

import java.time.LocalDate
import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class TodosRepository @Inject constructor(val service: TodosService) {

    /**
     * Null means the cache has not been fetched yet, which is distinct from an empty list.
     */
    internal val listsFlow = MutableStateFlow<List<UserTodoList>?>(null)
    private val todosFlow = MutableStateFlow<List<UserTodo>?>(null)
    /**
     * Set only by fetchTodos, and only when both bounds are given.
     */
    internal val fetchedTodosDateRangeFlow = MutableStateFlow<DateRange?>(null)
    internal val itemsFlow = MutableStateFlow<List<UserItem>?>(null)
    internal val itemCategoriesFlow = MutableStateFlow<List<UserItemCategory>?>(null)

    suspend fun deleteTodoList(
        listId: UUID,
    ): Flow<Success> {
        // The list leaves the cache right away, while the delete request runs only when the
        // returned flow is collected.
        lists()?.let { lists -> listsFlow.emit(lists.filter { it.todoListId != listId }) }
        return service.deleteTodoList(listId).map { it }
    }

    suspend fun deleteTodo(
        todoId: UUID,
    ): Flow<Success> {
        todos()?.let { todos ->
            todosFlow.emit(todos.filter { it.todoId != todoId })
        }
        return service.deleteTodo(todoId)
    }

    suspend fun clearCompleted(
        assignees: List<UserTodoAssignee>,
        todoListId: UUID?,
    ): Flow<Success> {
        todosFlow.value?.let { todos ->
            todosFlow.emit(todos.filterNot {
                it.completed && assignees.contains(it.assignee) && (todoListId?.equals(
                    it.todoListId
                ) ?: true)
            })
        }
        return service.clearCompleted(
            assignees,
            todoListId
        ).map { it }
    }

    suspend fun fetchLists(

    ) = service.fetchTodoLists()
        .map {
            // Replaces the whole cache with each emission, then passes the value through
            // unchanged.
            listsFlow.emit(
                it
            )
            it
        }

    suspend fun fetchItems(

    ) = service.fetchItems()
        .map {
            itemsFlow.emit(
                it
            )
            it
        }

    suspend fun fetchItemCategories(

    ) = service.fetchItemCategories()
        .map {
            itemCategoriesFlow.emit(
                it
            )
            it
        }

    suspend fun items() = itemsFlow.value
    suspend fun itemCategories() = itemCategoriesFlow.value

    suspend fun itemChanges() = itemsFlow.asStateFlow()
    suspend fun itemCategoryChanges() = itemCategoriesFlow.asStateFlow()

    internal suspend fun replaceItem(
        item: UserItem,
    ) =
        itemsFlow.value?.let { items ->
            val newItems = items.filter { it.itemId != item.itemId } + item
            itemsFlow.emit(newItems)
        }

    suspend fun saveItem(
        item: Item,
    ): Flow<SaveUserItemResponse> =
        service.saveItem(item).map {
            replaceItem(it.item)
            it
        }

    suspend fun fetchTodo(
        id: UUID,
    ) = service.fetchTodo(id).map {
        replaceTodo(it)
        it
    }

    suspend fun lastFetchedDateRange() = fetchedTodosDateRangeFlow.value

    suspend fun fetchTodoList(
        id: UUID,
    ) = service.fetchTodoLists().map { todoLists ->
        listsFlow.emit(todoLists)
        // Refreshes the full lists cache but yields only the matching list, or null if there is
        // none.
        todoLists.find { it.todoListId == id }
    }

    suspend fun fetchTodos(
        from: LocalDate? = null,
        to: LocalDate? = null,
    ): Flow<List<UserTodo>> {
        // With a date range, the unbounded todos are loaded first so the ranged result can be merged into them
        val lastDateRange: List<UserTodo> = if ((from != null) || (to != null)) {
            // Collecting here runs a full, unbounded fetch before this method returns, and it
            // throws if that flow emits nothing.
            service.fetchTodos(null, null).firstOrNull()
                ?: throw RuntimeException("failed to fetch todos")
        } else emptyList()
        return service.fetchTodos(from, to).map { newTodos ->
            replaceTodos((lastDateRange + newTodos).distinctBy { it.todoId })
            newTodos
        }.map { newTodos ->
            if (from != null && to != null) fetchedTodosDateRangeFlow.emit(DateRange(from, to))
            newTodos
        }
    }

    suspend fun saveTodo(
        userId: UUID,
        todo: Todo,
    ): Flow<UserTodo> {
        replaceTodo(
            todo.toUserTodo(
                userId
            )
        )
        return service.saveTodo(todo).map {
            replaceTodo(it)
            it
        }
    }

    suspend fun saveTodoList(
        todoList: TodoList,
    ): Flow<UserTodoList> {
        replaceTodoList(
            todoList.toUserTodoList()
        )
        return service.saveTodoList(todoList).map {
            replaceTodoList(it)
            it
        }
    }

    suspend fun updateTodoCompleted(
        userId: UUID,
        todoId: UUID,
        completed: Boolean,
    ): Flow<UserTodo> {
        todos()?.find { it.todoId == todoId }?.copy(completed = completed)
            ?.let {
                replaceTodo(
                    it
                )
            }
        return service.fetchTodo(
            todoId
        )
            .firstOrNull()?.copy(
                completed = completed,
            )?.toTodo()?.let { saveTodo(userId, it) } ?: (throw RuntimeException(
            "failed to fetch todo before saving"
        ))
    }

    suspend fun replaceTodo(
        todo: UserTodo,
    ) =
        todosFlow.value?.let { todos ->
            val newTodos = todos.filter { it.todoId != todo.todoId } + todo
            todosFlow.emit(newTodos)
        }

    internal suspend fun replaceTodoList(
        todoList: UserTodoList
    ) =
        listsFlow.value?.let { lists ->
            val newLists = lists.filter {
                it.todoListId != todoList.todoListId
            } + todoList
            listsFlow.emit(newLists)
        }

    suspend fun lists() = listsFlow.value
    suspend fun listById(
        todoListId: UUID
    ) = listsFlow.value?.find { it.todoListId == todoListId }
    suspend fun listChanges() = listsFlow.asStateFlow()
    suspend fun todoChanges() = todosFlow.asStateFlow()
    suspend fun todoDetailChanges(
        todoId: UUID,
    ) = todosFlow.asStateFlow().map {
        it?.firstOrNull { todo -> todo.todoId == todoId }
    }

    suspend fun todos() = todosFlow.value

    internal suspend fun replaceTodos(
        newTodos: List<UserTodo>,
    ) = todosFlow.emit(newTodos)

    suspend fun filteredTodos(
        filters: Map<FilterType, Boolean>
    ) =
        todos()?.filter {
            when (it.assignee) {
                UserTodoAssignee.USER -> filters[FilterType.Me] ?: true
                UserTodoAssignee.PARTNER -> filters[FilterType.Partner] ?: true
                UserTodoAssignee.BOTH -> filters[FilterType.Shared] ?: true
            }
        }

    suspend fun markSeen(
        todoId: UUID
    ) = service.markSeen(
        todoId
    ).map {
        replaceTodo(it)
        it
    }
}
