package app.pribedor.v2.domain.usecase.todos

import app.pribedor.v2.data.repository.todos.TodosRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DeleteTodoList @Inject constructor(internal val repository: TodosRepository) :
    ReturnUseCase<DeleteTodoList.Params, Unit>() {

    override suspend fun execute(params: Params): Flow<Unit> {
        // The empty map turns every value the repository emits into Unit, so callers cannot see
        // the repository's own result type.
        return repository.deleteTodoList(params.todoListId)
            .map { }
    }

    data class Params(val todoListId: UUID)

}
