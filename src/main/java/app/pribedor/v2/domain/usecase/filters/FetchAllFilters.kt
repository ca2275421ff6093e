/*
 * Triggers a fetch of all filters from the filter repository, as a use case that needs no input.
 */
package app.pribedor.v2.domain.usecase.filters

import app.pribedor.v2.data.repository.filters.PribedorFilterRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FetchAllFilters @Inject constructor(
    internal val repository: PribedorFilterRepository,
) : ReturnUseCase<Unit, Unit>() {

    /**
     * Each emission is mapped to Unit, so collectors get completion signals but not the fetched
     * data.
     */
    override suspend fun execute(params: Unit): Flow<Unit> = repository.fetchAll().map { Unit }
}
