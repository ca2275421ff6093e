/*
 * Exposes the filter repository's change stream as a use case that needs no input.
 */
package app.pribedor.v2.domain.usecase.filters

import app.pribedor.v2.data.model.filters.FilterType
import app.pribedor.v2.data.repository.filters.PribedorFilterRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject

class SubscribeFilterChanges @Inject constructor(
    internal val repository: PribedorFilterRepository,
) : ReturnUseCase<Unit, Map<FilterType, Boolean>>() {

    /**
     * Returns the repository flow unchanged, so each emission maps every filter type it holds to
     * its enabled flag.
     */
    override suspend fun execute(params: Unit) = repository.filterChanges()
}
