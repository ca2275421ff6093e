package app.pribedor.v2.domain.usecase.todos

import app.pribedor.network.api.model.Item
import app.pribedor.network.api.model.Todo
import app.pribedor.network.api.model.UserItemType
import app.pribedor.network.api.model.UserTodo
import app.pribedor.network.api.model.UserTodoAssignee
import app.pribedor.v2.data.repository.todos.TodosRepository
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.notification.LocalNotificationScheduler
import app.pribedor.v2.domain.usecase.widget.RefreshGroceriesWidgetData
import app.pribedor.v2.domain.usecase.widget.RefreshScheduleWidgetData
import app.pribedor.v2.domain.usecase.widget.RefreshTodoListWidgetData

import java.time.OffsetDateTime
import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class SaveTodo @Inject constructor(
    internal val repository: TodosRepository,
    internal val userRepository: UserRepository,
    private val localNotificationScheduler: LocalNotificationScheduler,
    private val refreshScheduleWidgetData: RefreshScheduleWidgetData,
    private val refreshTodoListWidgetData: RefreshTodoListWidgetData,
    private val refreshGroceriesWidgetData: RefreshGroceriesWidgetData,
) : ReturnUseCase<SaveTodo.Params, UserTodo>() {

    data class Params(
        val todo: Todo? = null,
        val name: String? = null,
        val assignee: UserTodoAssignee? = null,
        val todoId: UUID = UUID.randomUUID(),
        val dueAt: OffsetDateTime? = null,
        val todoListId: UUID? = null,
        val itemId: UUID? = null,
        val itemCategoryId: UUID? = null,
        val attachmentUploadIds: List<UUID> = emptyList(),
    )

    override suspend fun execute(params: Params): Flow<UserTodo> {
        /**
         * With no signed-in user, a fresh random id is used for this save.
         */
        val userId = userRepository.user()?.userId ?: UUID.randomUUID()
        val itemId = params.itemId ?: UUID.randomUUID()
        val itemName = params.name ?: ""

        // The todo's name is also stored as a grocery item
        val item = Item(
            itemId = itemId,
            name = itemName,
            itemType = UserItemType.GROCERY,
            itemCategoryId = params.itemCategoryId,
        )

        val saveItemResponse = repository.saveItem(item).firstOrNull()

        val todo = params.todo ?: Todo(
            todoId = params.todoId,
            name = params.name!!,
            assignee = params.assignee!!,
            false,
            false,
            attachmentUploadIds = params.attachmentUploadIds,
            todoListId = params.todoListId,
            null,
            null,
            dueAt = params.dueAt,
            null,
            itemId = saveItemResponse?.item?.itemId,
        )

        return repository.saveTodo(
            userId = userId,
            todo = todo,
        ).map {
            localNotificationScheduler.scheduleNotificationReplacement()
            refreshScheduleWidgetData(Unit).collect()
            refreshTodoListWidgetData(Unit).collect { }
            refreshGroceriesWidgetData(Unit).collect { }

            it
        }
    }

}
