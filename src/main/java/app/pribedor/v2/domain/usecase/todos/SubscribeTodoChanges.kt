package app.pribedor.v2.domain.usecase.todos

import app.pribedor.network.api.model.UserTodo
import app.pribedor.v2.data.repository.todos.TodosRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class SubscribeTodoChanges @Inject constructor(internal val repository: TodosRepository) :
    ReturnUseCase<Unit, List<UserTodo>>() {
    override suspend fun execute(params: Unit): Flow<List<UserTodo>> {
        // Takes no input; each non-null list, even an empty one, passes through.
        return repository.todoChanges()
            .filterNotNull()
    }
}
