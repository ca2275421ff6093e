package app.pribedor.v2.domain.usecase.todos

import app.pribedor.network.api.model.UserTodo
import app.pribedor.v2.data.remote.NotFoundException
import app.pribedor.v2.data.repository.todos.TodosRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

class GetTodo @Inject constructor(
    internal val repository: TodosRepository
) : ReturnUseCase<GetTodo.Params, UserTodo>() {

    data class Params(
        val todoId: UUID,
        val fetchIfNotFound: Boolean = true,
        val fetch: Boolean = false
    )

    override suspend fun execute(params: Params): Flow<UserTodo> = flow {
        if (!params.fetch) {
            val todo = repository.todos()?.firstOrNull { it.todoId == params.todoId }
            if (todo != null) {
                emit(todo)
                return@flow
            } else if (!params.fetchIfNotFound) {
                throw NotFoundException()
            }
        }
        /**
         * Only the first fetched value is used; an empty fetch flow throws RuntimeException.
         */
        emit(repository.fetchTodo(params.todoId).firstOrNull() ?: throw RuntimeException("failed to fetch todo"))
    }
}
