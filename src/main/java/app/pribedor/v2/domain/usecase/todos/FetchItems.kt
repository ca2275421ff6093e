/*
 * Fetches the user's items through the repository, with no input, as a flow of lists.
 */
package app.pribedor.v2.domain.usecase.todos

import app.pribedor.network.api.model.UserItem
import app.pribedor.v2.data.repository.todos.TodosRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class FetchItems @Inject constructor(internal val repository: TodosRepository) :
    ReturnUseCase<Unit, List<UserItem>>() {

    override suspend fun execute(params: Unit): Flow<List<UserItem>> {
        // No mapping is done here; the caller gets exactly the repository's flow.
        return repository.fetchItems()
    }
}
