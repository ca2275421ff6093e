package app.pribedor.v2.domain.usecase.todos

import app.pribedor.v2.data.repository.filters.PribedorFilterRepository
import app.pribedor.v2.data.repository.todos.TodosRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.ext.toTodoAssignee
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ClearCompletedTodos
@Inject
constructor(internal val repository: TodosRepository, internal val pribedorFilterRepository: PribedorFilterRepository) :
    ReturnUseCase<ClearCompletedTodos.Params, Unit>() {

    data class Params(val todoListId: UUID? = null)

    override suspend fun execute(params: Params): Flow<Unit> {
        val filters = pribedorFilterRepository.filters()
        /**
         * Only filter entries whose value is true are kept, and their keys are converted to
         * assignees, so a map with every value false yields an empty list.
         */
        val selectedAssignees = filters.filter { it.value }.keys.map { it.toTodoAssignee() }.toList()

        /**
         * map turns each repository emission into Unit, so callers see when it emits but not what.
         */
        return repository.clearCompleted(selectedAssignees, params.todoListId).map { Unit }
    }
}
