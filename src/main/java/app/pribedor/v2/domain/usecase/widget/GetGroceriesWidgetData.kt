package app.pribedor.v2.domain.usecase.widget

import app.pribedor.network.api.model.UserTodoListType
import app.pribedor.v2.data.model.todos.UserTodoBucketType
import app.pribedor.v2.data.model.widget.TodoListWidgetData
import app.pribedor.v2.data.repository.todos.TodosRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.todos.SubscribeBucketedTodoChanges
import app.pribedor.v2.domain.usecase.todos.SubscribeTodoListDetailChanges
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

class GetGroceriesWidgetData @Inject constructor(
    internal val repository: TodosRepository,
    private val subscribeBucketedTodoChanges: SubscribeBucketedTodoChanges,
    private val subscribeTodoListDetailChanges: SubscribeTodoListDetailChanges
) : ReturnUseCase<Unit, TodoListWidgetData>() {

    override suspend fun execute(params: Unit): Flow<TodoListWidgetData> = flow {
        val loadedTodos = subscribeTodoListDetailChanges(Unit).firstOrNull()
        // If several grocery lists exist, the greatest updatedAt wins; with none, activeDetail is
        // null and a null list id is passed downstream.
        val activeDetail = loadedTodos
            ?.filter { it.list.listType == UserTodoListType.GROCERY }
            ?.maxByOrNull { it.list.updatedAt }

        val todoBuckets = subscribeBucketedTodoChanges(
            SubscribeBucketedTodoChanges.Params(
                todoListId = activeDetail?.todoListId,
            )
        ).firstOrNull()
            ?.entries
            ?.filter { (bucket, _) -> bucket.type == UserTodoBucketType.Grocery }

        // sort buckets by name and always put the "Other" bucket last
        val other = "Other"
        val reorderedTodoBuckets = todoBuckets
            ?.filterNot { (bucket, _) -> bucket.name == other }
            ?.sortedBy { (bucket, _) -> bucket.name }
            ?.toMutableList()
        // Only the first bucket named "Other" is appended after sorting, so any further ones are
        // dropped.
        val otherBucket = todoBuckets
            ?.firstOrNull { (bucket, _) -> bucket.name == other }

        otherBucket?.let { bucket ->
            reorderedTodoBuckets?.add(bucket)
        }

        // associate keeps insertion order, so the sorted order with "Other" last reaches the
        // widget data.
        val widgetData = TodoListWidgetData.fromBucketMap(
            listId = activeDetail?.todoListId,
            bucketMap = reorderedTodoBuckets
                ?.associate { it.key to it.value },
            lists = loadedTodos
        )
        emit(widgetData)
    }
}
