/*
 * Reports the repository's foreground state as a flow that emits one Boolean and then completes.
 */
package app.pribedor.v2.domain.usecase.app

import app.pribedor.v2.data.repository.app.AppStateRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class IsAppForegrounded
    @Inject
    constructor(
        internal val appStateRepository: AppStateRepository,
    ) : ReturnUseCase<Unit, Boolean>() {
        override suspend fun execute(params: Unit): Flow<Boolean> =
            flow {
                // The value is fetched at collection time, so a later collection may see a
                // different state.
                emit(appStateRepository.foregrounded())
            }
    }
