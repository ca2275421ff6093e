/*
 * Streams category changes from the repository to collectors.
 */
package app.pribedor.v2.domain.usecase.category

import app.pribedor.network.api.model.UserCategory
import app.pribedor.v2.data.repository.category.CategoryRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class SubscribeCategoryChanges @Inject constructor(
    internal val repository: CategoryRepository,
) : ReturnUseCase<Unit, List<UserCategory>>() {
    /**
     * filterNotNull drops null emissions, so the result type is non-nullable, unlike
     * FetchCategories.
     */
    override suspend fun execute(params: Unit): Flow<List<UserCategory>> =
        repository.categoryChanges().filterNotNull()
}
