package app.pribedor.v2.data.remote.todos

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
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.data.remote.ServiceHelper

import dagger.Lazy

import java.time.LocalDate
import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

/**
 * used for requests related to todos
 */
class TodosService @Inject constructor(helper: Lazy<ServiceHelper>) : Service(helper) {

    suspend fun fetchTodos(from: LocalDate?, to: LocalDate?): Flow<List<UserTodo>> =
        performRequestAsFlow(requestId = "GET_TODOS_MINE") { TodosFetchRequest(from, to)(this) }
    suspend fun fetchTodo(id: UUID): Flow<UserTodo> = performRequestAsFlow { todosServiceFetchTodoApiCall(id) }
    suspend fun fetchTodoLists(): Flow<List<UserTodoList>> =
        performRequestAsFlow(requestId = "GET_TODO_LISTS_MINE") { fetchTodoListsApiCall(this) }
    suspend fun saveTodo(todo: Todo): Flow<UserTodo> = performRequestAsFlow { SaveTodoRequest(todo)(this) }
    suspend fun saveTodoList(todoList: TodoList): Flow<UserTodoList> = performRequestAsFlow { saveTodoListApiCall(this, todoList) }
    suspend fun deleteTodo(todoId: UUID): Flow<Success> = performRequestAsFlow { deleteTodoRequest(todoId) }
    suspend fun deleteTodoList(listId: UUID): Flow<Success> = performRequestAsFlow { deleteTodoListRequest(listId) }
    suspend fun clearCompleted(assignees: List<UserTodoAssignee>, todoListId: UUID?): Flow<Success> =
        performRequestAsFlow { clearCompletedApiCall(this, assignees, todoListId) }
    suspend fun fetchItems(): Flow<List<UserItem>> = performRequestAsFlow(requestId = "GET_ITEMS") { itemsGet() }
    /**
     * FetchItemCategoriesApiCall is built without arguments and then called with the receiver,
     * like the request objects in fetchTodos and saveTodo.
     */
    suspend fun fetchItemCategories(): Flow<List<UserItemCategory>> =
        performRequestAsFlow(requestId = "GET_ITEM_CATEGORIES") { FetchItemCategoriesApiCall()(this) }
    suspend fun saveItem(item: Item): Flow<SaveUserItemResponse> = performRequestAsFlow { saveItemRequest(item)(this) }
    /**
     * Returns a Flow of UserTodo, as fetchTodo and saveTodo do.
     */
    suspend fun markSeen(todoId: UUID): Flow<UserTodo> = performRequestAsFlow { todosMineTodoIdMarkSeenPost(todoId) }
}
