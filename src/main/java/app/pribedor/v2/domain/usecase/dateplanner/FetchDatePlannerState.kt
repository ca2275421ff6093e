/*
 * Runs a gated backend refresh of the date planner state, then emits one Unit to signal
 * completion.
 */
package app.pribedor.v2.domain.usecase.dateplanner

import app.pribedor.v2.data.repository.dateplanner.DatePlannerRepository
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class FetchDatePlannerState @Inject constructor(
    internal val repository: DatePlannerRepository,
    private val userRepository: UserRepository,
) : ReturnUseCase<Unit, Unit>() {

    /**
     * Fetches DatePlannerState from BE.
     * Only fetches when the user has a dateFrequencyRule.
     */
    override suspend fun execute(params: Unit) = flow {
        // Only the first user value is read; a missing user skips the fetch.
        val user = userRepository.getUser().firstOrNull()
        if (user?.dateFrequencyRule != null) {
            // collect() drains the fetch flow only for its side effects; an exception there
            // propagates, so Unit is not emitted.
            repository.fetchState().collect()
        }
        emit(Unit)
    }
}
