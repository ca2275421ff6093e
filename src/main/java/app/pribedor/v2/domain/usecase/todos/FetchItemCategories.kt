/*
 * Fetches the user's item categories through the repository, with no input, as a flow of lists.
 */
package app.pribedor.v2.domain.usecase.todos

import app.pribedor.network.api.model.UserItemCategory
import app.pribedor.v2.data.repository.todos.TodosRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class FetchItemCategories @Inject constructor(internal val repository: TodosRepository) :
    ReturnUseCase<Unit, List<UserItemCategory>>() {

    override suspend fun execute(params: Unit): Flow<List<UserItemCategory>> {
        // The repository's flow is returned unchanged, so its emissions and errors reach the
        // caller directly.
        return repository.fetchItemCategories()
    }
}
