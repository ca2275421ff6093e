package app.pribedor.v2.domain.usecase.todos

import app.pribedor.network.api.model.UserTodo
import app.pribedor.v2.data.repository.todos.TodosRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class SubscribeTodoDetailChanges @Inject constructor(internal val repository: TodosRepository) :
    ReturnUseCase<SubscribeTodoDetailChanges.Params, UserTodo>() {
    override suspend fun execute(params: Params): Flow<UserTodo> {
        return repository.todoDetailChanges(params.todoId)
            .filterNotNull()
    }

    data class Params(val todoId: UUID)
}
