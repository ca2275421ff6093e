/*
 * Exposes the repository's stream of date planner states as a use case, passing each value
 * straight through with no transformation or filtering.
 */
package app.pribedor.v2.domain.usecase.dateplanner

import app.pribedor.network.api.model.DatePlannerState
import app.pribedor.v2.data.repository.dateplanner.DatePlannerRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

/**
 * Subscribes to reactive updates of the DatePlannerState.
 */
class SubscribeDatePlannerStateChanges @Inject constructor(
    internal val repository: DatePlannerRepository,
) : ReturnUseCase<Unit, DatePlannerState>() {

    /**
     * The emission and replay behaviour of stateChanges() is inherited as is.
     */
    override suspend fun execute(params: Unit): Flow<DatePlannerState> = repository.stateChanges()
}
