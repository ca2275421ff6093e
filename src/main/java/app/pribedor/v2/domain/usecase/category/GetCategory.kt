/*
 * Looks up one category by id and emits it once as a single value.
 */
package app.pribedor.v2.domain.usecase.category

import app.pribedor.network.api.model.UserCategory
import app.pribedor.v2.data.repository.category.CategoryRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

class GetCategory @Inject constructor(
    internal val repository: CategoryRepository,
    private val fetchCategories: FetchCategories,
) : ReturnUseCase<GetCategory.Params, UserCategory?>() {

    data class Params(val categoryId: UUID)

    override suspend fun execute(params: Params): Flow<UserCategory?> = flow {
        /**
         * A null or empty repository list counts as missing, so it falls back to FetchCategories
         * and uses only that flow's first emission.
         */
        val categories: List<UserCategory>? =
            repository.categories().takeIf { cats -> cats.isNullOrEmpty().not() }
                ?: fetchCategories(Unit).firstOrNull()

        /**
         * Emits null when no list is available or no id matches.
         */
        emit(categories?.firstOrNull { it.categoryId == params.categoryId })
    }
}
