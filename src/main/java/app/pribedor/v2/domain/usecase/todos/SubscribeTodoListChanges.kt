package app.pribedor.v2.domain.usecase.todos

import app.pribedor.network.api.model.UserTodoList
import app.pribedor.v2.data.repository.todos.TodosRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Subscribes to changed Todo Lists.
 */
class SubscribeTodoListChanges @Inject constructor(
    internal val repository: TodosRepository,
) : ReturnUseCase<Unit, List<UserTodoList>>() {

    /**
     * flattenMerge collects the single wrapped change flow, so each change runs one load.
     */
    override suspend fun execute(params: Unit): Flow<List<UserTodoList>> {
        // Every reported change reloads the complete set of lists.
        return flowOf(repository.listChanges())
            .flattenMerge()
            .map {
                // The change value is ignored; when lists() returns null, filterNotNull drops it
                // and that change emits nothing.
                repository.lists()
            }.filterNotNull()
    }
}
