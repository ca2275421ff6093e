package app.pribedor.v2.domain.usecase.statechange

import app.pribedor.v2.data.repository.app.AppStateRepository
import app.pribedor.v2.data.repository.statechange.StateChangeRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * This use case fetches all stateChanges through the repository
 */
class FetchStateChanges @Inject constructor(
    internal val repository: StateChangeRepository,
    private val appStateRepository: AppStateRepository
) : ReturnUseCase<Unit, Unit>() {

    /**
     * Emits exactly one Unit when offline. When online, it emits one Unit per repository emission.
     */
    override suspend fun execute(params: Unit): Flow<Unit> {
        if(!appStateRepository.hasNetwork()){
            // Nothing can be fetched without network, so a single Unit is emitted instead
            return flowOf(Unit)
        }
        // Fetched values are dropped, so callers only learn that each fetch step happened.
        return repository.fetchStateChanges().map { Unit }
    }
}
