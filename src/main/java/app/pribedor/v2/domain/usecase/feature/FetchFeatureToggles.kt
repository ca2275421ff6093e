/*
 * Wraps a feature toggle fetch in a cold flow that emits one Unit after the fetch finishes.
 */
package app.pribedor.v2.domain.usecase.feature

import app.pribedor.v2.data.repository.feature.FeatureToggleRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FetchFeatureToggles @Inject constructor(
    internal val repository: FeatureToggleRepository
) : ReturnUseCase<Unit, Unit>() {

    override suspend fun execute(params: Unit): Flow<Unit> = flow {
        // This runs on each collection, not when execute is called. If it throws, nothing is
        // emitted and the exception reaches the collector.
        repository.fetchAll()
        emit(Unit)
    }
}
