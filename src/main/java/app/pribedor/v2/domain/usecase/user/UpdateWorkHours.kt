/*
 * Rebuilds the current user's work-shift list with one day removed and/or one day's shift
 * replaced, then saves it through the repository.
 */
package app.pribedor.v2.domain.usecase.user

import app.pribedor.network.api.model.UserWorkShift
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class UpdateWorkHours @Inject constructor(
  internal val repository: UserRepository,
) : ReturnUseCase<UpdateWorkHours.Params, Unit>() {
  data class Params(
    val update: UserWorkShift?,
    val remove: UserWorkShift.DayOfWeek?,
  )

  override suspend fun execute(params: Params): Flow<Unit> {
    /**
     * Only the first user the flow emits is read, and an empty flow ends in an exception.
     */
    val user = repository.getUser().firstOrNull() ?: throw RuntimeException("unable to get user")
    // Drop the removed day and the day being replaced, then append the updated shift
    val updatedWorkShifts =
      user.workShifts
        .filterNot {
          // && binds tighter than ||, so removing MONDAY with a TUESDAY update drops every Monday
          // and Tuesday entry before the new Tuesday is appended.
          params.remove != null && it.dayOfWeek == params.remove ||
            params.update != null && it.dayOfWeek == params.update.dayOfWeek
        } +
        listOfNotNull(params.update)

    /**
     * map {} turns each saved result into Unit.
     */
    return repository.updateWorkHours(updatedWorkShifts).map { }
  }
}
