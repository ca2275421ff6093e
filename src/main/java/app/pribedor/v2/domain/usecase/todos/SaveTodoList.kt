package app.pribedor.v2.domain.usecase.todos

import app.pribedor.network.api.model.TodoList
import app.pribedor.network.api.model.UserTodoList
import app.pribedor.network.api.model.UserTodoListType
import app.pribedor.v2.data.repository.todos.TodosRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import java.util.UUID
import javax.inject.Inject

class SaveTodoList @Inject constructor(
    internal val repository: TodosRepository,
) : ReturnUseCase<SaveTodoList.Params, UserTodoList>() {
    override suspend fun execute(params: Params) =
        repository.saveTodoList(
            TodoList(
                name = params.name,
                privateList = params.privateList,
                todoListId = params.todoListId ?: UUID.randomUUID(),
                listType = params.listType,
            ),
        )

    data class Params(
        val name: String,
        val listType: UserTodoListType,
        val privateList: Boolean,
        val todoListId: UUID? = null,
    )
}
