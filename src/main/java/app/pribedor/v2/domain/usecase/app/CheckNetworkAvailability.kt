/*
 * Defines a use case that asks the app state repository to recheck network availability each time
 * its returned flow is collected.
 */
package app.pribedor.v2.domain.usecase.app

import app.pribedor.v2.data.repository.app.AppStateRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * [ReturnUseCase] to trigger a network availability state refresh
 */
class CheckNetworkAvailability @Inject constructor(
    private val appStateRepository: AppStateRepository,
) : ReturnUseCase<Unit, Unit>() {

    /**
     * The flow is cold and never emits, so collectors only see completion after the repository
     * call returns.
     */
    override suspend fun execute(params: Unit): Flow<Unit> = flow {
        appStateRepository.checkNetworkAvailability()
    }
}
