/*
 * Exposes the stored consent state as a one-value flow, reading the repository once each time the
 * flow is collected.
 */
package app.pribedor.v2.domain.usecase.consent

import app.pribedor.v2.data.model.consent.ConsentState
import app.pribedor.v2.data.repository.consent.ConsentRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class GetConsentState @Inject constructor(
    internal val repository: ConsentRepository
): ReturnUseCase<Unit, ConsentState>() {

    /**
     * Because flow is cold, state() runs per collection, not when execute returns.
     */
    override suspend fun execute(params: Unit): Flow<ConsentState> = flow {
        emit(repository.state())
    }
}
