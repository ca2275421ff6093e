/*
 * Stores the user's date frequency rule, then refreshes the date planner state, emitting one Unit
 * only after both steps finish.
 */
package app.pribedor.v2.domain.usecase.dateplanner

import app.pribedor.v2.data.repository.dateplanner.DatePlannerRepository
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

class UpdateDateFrequencyRule @Inject constructor(
    internal val repository: DatePlannerRepository,
    private val userRepository: UserRepository,
    private val fetchDatePlannerState: FetchDatePlannerState
) : ReturnUseCase<UpdateDateFrequencyRule.Params, Unit>() {

    data class Params(val rule: String?)

    override suspend fun execute(params: Params): Flow<Unit> = flow {
        /**
         * This runs to completion before the refresh, so the reloaded state reflects the new rule.
         * A null rule is passed through unchanged.
         */
        userRepository.updateFrequencyRule(params.rule).collect()
        fetchDatePlannerState(Unit).collect()
        emit(Unit)
    }
}
