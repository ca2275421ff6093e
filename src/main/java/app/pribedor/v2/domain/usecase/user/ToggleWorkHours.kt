/*
 * Passes the requested enabled state to the user repository as a flow.
 */
package app.pribedor.v2.domain.usecase.user

import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Toggles the user's work hours setting.
 */
class ToggleWorkHours @Inject constructor(
    internal val repository: UserRepository
) : ReturnUseCase<ToggleWorkHours.Params, Unit>() {

    data class Params(val enabled: Boolean)

    override suspend fun execute(params: Params): Flow<Unit> {
        /**
         * The map discards the value of each repository emission, so callers only learn that an
         * update was emitted.
         */
        return repository.toggleWorkHours(params.enabled).map { }
    }
}
