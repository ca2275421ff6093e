package app.pribedor.v2.domain.usecase.todos

import app.pribedor.v2.data.repository.todos.TodosRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FetchTodoLists @Inject constructor(internal val repository: TodosRepository) :
    ReturnUseCase<Unit, Unit>() {

    override suspend fun execute(params: Unit): Flow<Unit> {
        // The empty map drops whatever the repository emits, so callers get the signal but not the
        // lists.
        return repository.fetchLists().map { }
    }
}
