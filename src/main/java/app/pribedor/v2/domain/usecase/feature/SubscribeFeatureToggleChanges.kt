/*
 * Streams feature toggle maps from the repository, passing on only maps that differ from the one
 * before.
 */
package app.pribedor.v2.domain.usecase.feature

import app.pribedor.v2.data.repository.feature.FeatureToggleRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class SubscribeFeatureToggleChanges @Inject constructor(
    internal val repository: FeatureToggleRepository
) : ReturnUseCase<Unit, Map<String, Boolean>>() {

    /**
     * Maps are compared by content, so a repeat of the same states is dropped. A state that
     * returns after a different map still passes.
     */
    override suspend fun execute(params: Unit): Flow<Map<String, Boolean>> =
        repository.changes().distinctUntilChanged()
}
