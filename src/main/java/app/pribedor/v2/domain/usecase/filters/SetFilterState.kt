/*
 * Turns one filter type on or off through the filter repository, as a use case whose flow emits
 * once when done.
 */
package app.pribedor.v2.domain.usecase.filters

import app.pribedor.v2.data.model.filters.FilterType
import app.pribedor.v2.data.repository.filters.PribedorFilterRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.flow

class SetFilterState @Inject constructor(
    internal val repository: PribedorFilterRepository,
) : ReturnUseCase<SetFilterState.Params, Unit>() {

    data class Params(
        val type: FilterType,
        val enabled: Boolean,
    )

    /**
     * The update runs only when the returned cold flow is collected, not when execute is called.
     */
    override suspend fun execute(params: Params) = flow {
        repository.update(
            type = params.type,
            enabled = params.enabled,
        )
        /**
         * Unit is emitted only after update returns; if update throws, nothing is emitted and the
         * error reaches the collector.
         */
        emit(Unit)
    }
}
