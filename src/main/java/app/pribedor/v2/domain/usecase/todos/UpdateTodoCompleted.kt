package app.pribedor.v2.domain.usecase.todos

import app.pribedor.network.api.model.UserTodo
import app.pribedor.v2.data.repository.todos.TodosRepository
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.notification.LocalNotificationScheduler
import app.pribedor.v2.domain.usecase.widget.RefreshScheduleWidgetData

import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

class UpdateTodoCompleted @Inject constructor(
    internal val repository: TodosRepository,
    internal val userRepository: UserRepository,
    private val localNotificationScheduler: LocalNotificationScheduler,
    private val refreshScheduleWidgetData: RefreshScheduleWidgetData,
) : ReturnUseCase<UpdateTodoCompleted.Params, UserTodo>() {
    /**
     * completed is the state to store, not a toggle.
     */
    data class Params(val todoId: UUID, val completed: Boolean)
    override suspend fun execute(params: Params): Flow<UserTodo> {
        // Falls back to a random id when no user is available
        val userId = userRepository.user()?.userId ?: UUID.randomUUID()
        return repository.updateTodoCompleted(
            userId = userId,
            todoId = params.todoId,
            completed = params.completed,
        ).map { todo ->
            localNotificationScheduler.scheduleNotificationReplacement()
            refreshScheduleWidgetData(Unit).collect()
            todo
        }
    }
}
