package app.pribedor.v2.domain.usecase.todos

import app.pribedor.network.api.model.UserTodoList
import app.pribedor.v2.data.remote.NotFoundException
import app.pribedor.v2.data.repository.todos.TodosRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

class GetTodoList @Inject constructor(
    internal val repository: TodosRepository
) : ReturnUseCase<GetTodoList.Params, UserTodoList>() {

    data class Params(
        val todoListId: UUID,
        val fetchIfNotFound: Boolean = true,
        val fetch: Boolean = false
    )

    override suspend fun execute(params: Params): Flow<UserTodoList> = flow {
        /**
         * Setting fetch to true skips the lookup entirely, so fetchIfNotFound has no effect.
         */
        if (!params.fetch) {
            val todoList = repository.lists()?.firstOrNull { it.todoListId == params.todoListId }
            if (todoList != null) {
                emit(todoList)
                return@flow
            } else if (!params.fetchIfNotFound) {
                throw NotFoundException()
            }
        }
        /**
         * Just the first value of fetchTodoList is emitted; an empty flow throws RuntimeException.
         */
        emit(repository.fetchTodoList(params.todoListId).firstOrNull() ?: throw RuntimeException("failed to get todolist"))
    }
}
