/*
 * Sets every work shift of the current user to one shared start and end time, then returns the
 * repository's update flow with each emission mapped to Unit.
 */
package app.pribedor.v2.domain.usecase.user

import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class UpdateAllWorkHours @Inject constructor(
    internal val repository: UserRepository
) : ReturnUseCase<UpdateAllWorkHours.Params, Unit>() {

    data class Params(
        val startTime: Int,
        val endTime: Int
    )

    override suspend fun execute(params: Params): Flow<Unit> {
        /**
         * Throws if getUser completes without emitting or its first value is null; this read runs
         * when execute is called, before the returned flow is collected.
         */
        val currentUser = repository.getUser().firstOrNull()
            ?: throw RuntimeException("unable to get user")
        val workHours = currentUser.workShifts.map { workHour ->
            workHour.copy(startTime = params.startTime, endTime = params.endTime)
        }
        return repository.updateWorkHours(workHours).map { }
    }
}
