package app.pribedor.v2.domain.usecase.widget

import app.pribedor.v2.data.model.widget.TodoListWidgetData
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.todos.SubscribeBucketedTodoChanges
import app.pribedor.v2.domain.usecase.todos.SubscribeTodoListDetailChanges
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

class GetTodoListWidgetData @Inject constructor(
    private val subscribeBucketedTodoChanges: SubscribeBucketedTodoChanges,
    private val subscribeTodoListDetailChanges: SubscribeTodoListDetailChanges,
) : ReturnUseCase<Unit, TodoListWidgetData>() {

    override suspend fun execute(params: Unit): Flow<TodoListWidgetData> = flow {
        // Only the first emission of each flow is read; either value is null if its flow ends
        // without emitting, and that null is passed on to fromBucketMap.
        val bucketMap = subscribeBucketedTodoChanges(
            SubscribeBucketedTodoChanges.Params(
                todoListId = null,
            ),
        ).firstOrNull()
        val lists = subscribeTodoListDetailChanges(Unit).firstOrNull()
        emit(TodoListWidgetData.fromBucketMap(null, bucketMap, lists))
    }
}
