/*
 * Records in the app state repository whether the app is in the foreground, using the flag from
 * Params.
 */
package app.pribedor.v2.domain.usecase.app

import app.pribedor.v2.data.repository.app.AppStateRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UpdateAppForegroundedState @Inject constructor(
    internal val appStateRepository: AppStateRepository,
) : ReturnUseCase<UpdateAppForegroundedState.Params, Unit>() {

    data class Params(val foregrounded: Boolean)

    override suspend fun execute(params: Params): Flow<Unit> =
        flow {
            /**
             * Unit is emitted only after this call returns, so collectors know the update was
             * made.
             */
            appStateRepository.updateForegrounded(params.foregrounded)
            emit(Unit)
        }
}
