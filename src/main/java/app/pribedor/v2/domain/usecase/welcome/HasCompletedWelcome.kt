/*
 * Exposes the welcome-completed flag as a use case that takes no input and returns the
 * repository's isCompleted flow unchanged.
 */
package app.pribedor.v2.domain.usecase.welcome

import app.pribedor.v2.data.repository.welcome.WelcomeStateRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class HasCompletedWelcome @Inject constructor(
    internal val repository: WelcomeStateRepository
) : ReturnUseCase<Unit, Boolean>() {

    override suspend fun execute(params: Unit): Flow<Boolean> =
        repository.isCompleted()
}
