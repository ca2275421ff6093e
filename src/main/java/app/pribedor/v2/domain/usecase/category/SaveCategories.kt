/*
 * Stores categories through the repository, then emits Unit once so callers can await completion.
 */
package app.pribedor.v2.domain.usecase.category

import app.pribedor.network.api.model.UserCategory
import app.pribedor.v2.data.repository.category.CategoryRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SaveCategories @Inject constructor(
    internal val repository: CategoryRepository,
) : ReturnUseCase<SaveCategories.Params, Unit>() {
    data class Params(val categories: List<UserCategory>)

    override suspend fun execute(params: Params): Flow<Unit> = flow {
        /**
         * An empty list skips the repository call, but Unit is still emitted.
         */
        if (params.categories.isNotEmpty()) repository.saveCategories(params.categories)
        emit(Unit)
    }
}
