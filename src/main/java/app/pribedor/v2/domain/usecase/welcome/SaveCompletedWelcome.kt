/*
 * Records whether the welcome step is completed. execute runs as an extension on a FlowCollector,
 * writes Params.completed through the repository, then emits Unit.
 */
package app.pribedor.v2.domain.usecase.welcome

import app.pribedor.v2.data.repository.welcome.WelcomeStateRepository
import app.pribedor.v2.domain.usecase.LocalUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector

class SaveCompletedWelcome @Inject constructor(
    internal val repository: WelcomeStateRepository
) : LocalUseCase<SaveCompletedWelcome.Params, Unit>() {
    data class Params(val completed: Boolean)

    override suspend fun FlowCollector<Unit>.execute(
        params: Params
    ) {
        repository.updateCompleted(params.completed)

        /**
         * Unit is emitted only after updateCompleted returns, so collectors get the signal once
         * the write call is done.
         */
        emit(Unit)
    }
}
