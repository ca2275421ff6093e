package app.pribedor.v2.domain.usecase.statechange

import app.pribedor.network.api.model.StateChangeType
import app.pribedor.v2.data.repository.statechange.StateChangeRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * This use case gives back a new flow, that carries each
 * statechange
 */
class SubscribeStateChanges @Inject constructor(
    internal val repository: StateChangeRepository
) : ReturnUseCase<Unit, StateChangeType>() {

    /**
     * Returns the repository flow as is, with no filtering or mapping of change types here.
     */
    override suspend fun execute(params: Unit): Flow<StateChangeType> {
        return repository.stateChanges()
    }
}
