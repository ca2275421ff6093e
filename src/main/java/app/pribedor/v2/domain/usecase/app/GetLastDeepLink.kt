/*
 * Returns the last deep link stored in the app state repository as a one-item flow, which may emit
 * null.
 */
package app.pribedor.v2.domain.usecase.app

import app.pribedor.v2.data.repository.app.AppStateRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetLastDeepLink
    @Inject
    constructor(
        internal val repository: AppStateRepository,
    ) : ReturnUseCase<Unit, String?>() {
        override suspend fun execute(params: Unit): Flow<String?> =
            flow {
                // The read happens on each collection, not when execute is called.
                emit(repository.lastDeepLink())
            }
    }
