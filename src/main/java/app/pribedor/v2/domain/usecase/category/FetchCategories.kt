/*
 * Exposes the repository's category list stream as an input-free use case, returning that flow
 * unchanged, null lists included.
 */
package app.pribedor.v2.domain.usecase.category

import app.pribedor.network.api.model.UserCategory
import app.pribedor.v2.data.repository.category.CategoryRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class FetchCategories @Inject constructor(
    internal val repository: CategoryRepository
) : ReturnUseCase<Unit, List<UserCategory>?>() {
    /**
     * No caching, filtering or null handling is added here.
     */
    override suspend fun execute(params: Unit): Flow<List<UserCategory>?> =
        repository.getCategories()
}
