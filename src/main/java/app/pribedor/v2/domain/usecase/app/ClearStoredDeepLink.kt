/*
 * Defines a use case that clears the stored deep link by writing null to the app state repository,
 * then emits a single Unit.
 */
package app.pribedor.v2.domain.usecase.app

import app.pribedor.v2.data.repository.app.AppStateRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ClearStoredDeepLink @Inject constructor(
    internal val repository: AppStateRepository
) : ReturnUseCase<Unit, Unit>() {

    override suspend fun execute(params: Unit): Flow<Unit> = flow {
        // The Unit is emitted only after this write returns.
        repository.updateLastDeepLink(null)
        emit(Unit)
    }
}
