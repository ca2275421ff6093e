/*
 * Returns the repository's network availability stream as is. No filtering, deduplication or
 * default value is added here.
 */
package app.pribedor.v2.domain.usecase.app

import app.pribedor.v2.data.repository.app.AppStateRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class SubscribeNetworkAvailabilityChanges @Inject constructor(
    private val appStateRepository: AppStateRepository,
) : ReturnUseCase<Unit, Boolean>() {
    override suspend fun execute(params: Unit): Flow<Boolean> = appStateRepository.networkAvailabilityChanges()
}
