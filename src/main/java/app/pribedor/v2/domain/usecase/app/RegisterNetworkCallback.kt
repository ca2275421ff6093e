/*
 * Asks the app state repository to register its network callback when the returned flow is
 * collected.
 */
package app.pribedor.v2.domain.usecase.app

import app.pribedor.v2.data.repository.app.AppStateRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RegisterNetworkCallback
    @Inject
    constructor(
        private val appStateRepository: AppStateRepository,
    ) : ReturnUseCase<Unit, Unit>() {
        override suspend fun execute(params: Unit): Flow<Unit> =
            flow {
                // The flow emits no value, so collectors only learn that registration finished
                // when it completes.
                appStateRepository.registerNetworkCallback()
            }
    }
