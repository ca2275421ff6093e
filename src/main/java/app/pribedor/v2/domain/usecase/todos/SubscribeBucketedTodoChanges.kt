package app.pribedor.v2.domain.usecase.todos

import app.pribedor.network.api.model.UserItemCategory
import app.pribedor.network.api.model.UserTodo
import app.pribedor.network.api.model.UserTodoList
import app.pribedor.network.api.model.UserTodoListType
import app.pribedor.v2.data.model.todos.UserTodoBucket
import app.pribedor.v2.data.model.todos.UserTodoBucketItems
import app.pribedor.v2.data.model.todos.UserTodoBucketType
import app.pribedor.v2.data.model.todos.UserTodoListDetail
import app.pribedor.v2.data.model.todos.UserTodoWithType
import app.pribedor.v2.data.repository.filters.PribedorFilterRepository
import app.pribedor.v2.data.repository.todos.TodosRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.filters.SubscribeFilterChanges
import app.pribedor.v2.presentation.ext.lastDayOfWeek
import java.time.LocalDate
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class SubscribeBucketedTodoChanges @Inject constructor(
    internal val repository: TodosRepository,
    private val filterRepository: PribedorFilterRepository,
    private val subscribeFilterChanges: SubscribeFilterChanges,
    private val subscribeTodoListDetailChanges: SubscribeTodoListDetailChanges,
) : ReturnUseCase<SubscribeBucketedTodoChanges.Params, Map<UserTodoBucket, UserTodoBucketItems>>() {

    data class Params(
        val todoListId: UUID? = null,
        val includeGenerated: Boolean = false,
    )

    fun bucket(
        today: LocalDate,
        tomorrow: LocalDate,
        lastDayOfWeek: LocalDate,
        todo: UserTodo,
        list: UserTodoList? = null,
        todoListId: UUID?,
    ): UserTodoBucketType {
        /**
         * Order of checks matters: completion beats everything, and Grocery applies only when a
         * specific list is selected and that list is a grocery list.
         */
        if (todo.completed) {
            return UserTodoBucketType.Completed
        } else if (todoListId != null && list?.listType == UserTodoListType.GROCERY) {
            return UserTodoBucketType.Grocery
        } else {
            // The time of day is dropped, so only the calendar date is compared. With today the
            // 10th and lastDayOfWeek the 14th: the 8th gives DueToday (overdue folds into today),
            // the 11th DueTomorrow, the 13th DueThisWeek, and the 15th DueSomeday.
            val dueDate = todo.dueAt?.toLocalDate()
            if (dueDate == null) {
                return UserTodoBucketType.DueSomeday
            } else {
                if (dueDate == today || dueDate.isBefore(today)) {
                    return UserTodoBucketType.DueToday
                } else if (dueDate == tomorrow) {
                    return UserTodoBucketType.DueTomorrow
                } else if (dueDate == lastDayOfWeek || dueDate.isBefore(lastDayOfWeek)) {
                    return UserTodoBucketType.DueThisWeek
                } else {
                    return UserTodoBucketType.DueSomeday
                }
            }
        }
    }

    private fun todosToBucket(
        bucketType: UserTodoBucketType,
        todos: List<UserTodo>,
        lists: List<UserTodoList>,
    ): UserTodoBucketItems {
        val listDetails: List<UserTodoListDetail> = subscribeTodoListDetailChanges.toListDetails(
            todos,
            lists,
        )
        val listsById = lists.associateBy {
            it.todoListId
        }
        val todos = todos.filter { it.todoListId == null }.sortedWith { a, b ->
            val aDueAt = a.dueAt
            val bDueAt = b.dueAt
            if (aDueAt != null && bDueAt != null) {
                aDueAt.compareTo(bDueAt)
            } else if (aDueAt != null) {
                -1
            } else if (bDueAt != null) {
                1
            } else {
                a.name.compareTo(b.name)
            }
        }.map { todo ->
            val list = listsById[todo.todoListId]
            val type =
                if (list?.listType == UserTodoListType.GROCERY) UserTodoBucketType.Grocery else bucketType
            UserTodoWithType(todo, type)
        }
        val lists = listDetails.filter { it.count > 0 || it.list.listType == UserTodoListType.GROCERY }
        return UserTodoBucketItems(
            todos = todos,
            listDetails = lists,
        )
    }

    private fun createBucketsByType(
        todos: List<UserTodo>,
        lists: List<UserTodoList>,
        todoListId: UUID?,
    ): Map<UserTodoBucketType, UserTodoBucketItems> {
        val today = LocalDate.now()
        val tomorrow = today.plusDays(1)
        val lastDayOfWeek = today.lastDayOfWeek()
        val listsById = lists.associateBy {
            it.todoListId
        }
        val byBucketType = todos.filter {
            // Drop all items not in this specific list for details
            todoListId == null || it.todoListId == todoListId
        }.sortedByDescending { todo ->
            todo.updatedAt
        }.groupBy { todo ->
            val list = listsById[todo.todoListId]
            bucket(
                today = today,
                tomorrow = tomorrow,
                lastDayOfWeek = lastDayOfWeek,
                todo = todo,
                list = list,
                todoListId = todoListId,
            )
        }.mapValues { (bucketType, todos) ->
            UserTodoBucketItems(
                todos = todos.map { todo ->
                    val list = listsById[todo.todoListId]
                    UserTodoWithType(
                        todo = todo,
                        type = if (list?.listType == UserTodoListType.GROCERY) {
                            UserTodoBucketType.Grocery
                        } else {
                            bucketType
                        },
                    )
                },
                listDetails = emptyList(),
            )
        }
        val mutable = byBucketType.toMutableMap()
        mutable.keys.forEach { bucketType ->
            val todos = byBucketType[bucketType]?.todos
            if (todoListId == null && todos != null && bucketType == UserTodoBucketType.DueSomeday) {
                // Due Someday - we want to expand this bucket with list details
                mutable[bucketType] = todosToBucket(
                    bucketType = bucketType,
                    todos = todos.map { it.todo },
                    lists = lists,
                )
            }
        }
        return mutable.toMap()
    }

    private fun createGroceryBuckets(
        byBucketType: Map<UserTodoBucketType, UserTodoBucketItems>,
        categoryByItemId: Map<UUID, UserItemCategory?>,
        categoryByName: Map<String, UserItemCategory>,
        lists: List<UserTodoList>,
    ): Map<UserTodoBucket, UserTodoBucketItems>? {
        return byBucketType[UserTodoBucketType.Grocery]?.todos?.groupBy {
            categoryByItemId[it.todo.itemId]?.name ?: "Other"
        }?.map { (category, todos) ->
            val groceryLists = subscribeTodoListDetailChanges.toListDetails(
                todos = todos.map { it.todo },
                lists = lists,
            )
            // The category object is looked up by name, so "Other" gets a null itemCategory unless
            // a real category carries that name.
            UserTodoBucket(UserTodoBucketType.Grocery, categoryByName[category], category) to UserTodoBucketItems(
                todos = todos,
                listDetails = groceryLists.filter { it.count > 0 },
            )
        }?.toMap()
    }

    private suspend fun bucketTodos(
        todos: List<UserTodo>,
        lists: List<UserTodoList>,
        categoryByItemId: Map<UUID, UserItemCategory?>,
        categoryByName: Map<String, UserItemCategory>,
        todoListId: UUID?,
    ): Map<UserTodoBucket, UserTodoBucketItems> {
        val byBucketType = createBucketsByType(
            todos = todos,
            lists = lists,
            todoListId = todoListId,
        )
        val listsById = lists.associateBy {
            it.todoListId
        }
        val groceryBuckets = createGroceryBuckets(
            byBucketType = byBucketType,
            categoryByItemId = categoryByItemId,
            categoryByName = categoryByName,
            lists = lists,
        ) ?: emptyMap()
        val todoList = listsById[todoListId]
        return byBucketType.mapKeys { (bucketType, _) ->
            UserTodoBucket(type = bucketType)
        }.filterNot { (bucket, _) ->
            // Removing main grocery bucket as it expands into category buckets
            todoList?.listType == UserTodoListType.GROCERY &&
                bucket.itemCategory == null && bucket.type != UserTodoBucketType.Completed
        }.toMutableMap() + groceryBuckets
    }

    override suspend fun execute(params: Params): Flow<Map<UserTodoBucket, UserTodoBucketItems>> {
        // flattenMerge collects all six flows concurrently. Each emission only acts as a trigger:
        // its value is ignored, and the whole map is recomputed from fresh repository reads.
        return flowOf(
            // Filters change
            subscribeFilterChanges(Unit),
            // Lists change
            subscribeTodoListDetailChanges(Unit),
            // Todos change
            repository.todoChanges(),
            // List content change (reorder)
            repository.listChanges(),
            // Items change (if moved from one group to another)
            repository.itemChanges(),
            // Categories changed (if re-ordered)
            repository.itemCategoryChanges(),
        ).flattenMerge().map { _ ->
            val filters = filterRepository.filters()
            val lists = repository.lists()
            val itemCategories = repository.itemCategories()
            val categoryByItemCategoryId = itemCategories?.associate { it.itemCategoryId to it }
                ?: emptyMap()
            val categoryByName = itemCategories?.associate { it.name to it } ?: emptyMap()
            val items = repository.items()
            // Items whose itemCategoryId matches no known category map to null, which
            // createGroceryBuckets turns into "Other".
            val categoryByItemId = items?.associate { it.itemId to categoryByItemCategoryId[it.itemCategoryId] }
                ?: emptyMap()
            repository.filteredTodos(filters)?.filter {
                params.includeGenerated || !it.generated
            }?.filter { todo ->
                //Filter out items explicitly cleared from the list
                todo.cleared != true
            }?.takeIf {
                lists != null
            }?.let { todos ->
                bucketTodos(
                    todos = todos,
                    lists = lists!!,
                    categoryByItemId = categoryByItemId,
                    categoryByName = categoryByName,
                    todoListId = params.todoListId,
                )
            }
        }.filterNotNull()
    }
}
