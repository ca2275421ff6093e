/*
 * Stores the two consent choices through the repository and signals completion with a single Unit
 * emission.
 */
package app.pribedor.v2.domain.usecase.consent

import app.pribedor.v2.data.repository.consent.ConsentRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class SetConsentState @Inject constructor(
    internal val repository: ConsentRepository
): ReturnUseCase<SetConsentState.Params, Unit>() {

    /**
     * Unit is emitted only after setState returns; if it throws, the flow fails with nothing
     * emitted.
     */
    override suspend fun execute(params: Params): Flow<Unit> = flow {
        repository.setState(params.acceptedTerms, params.receiveCommunications)
        emit(Unit)
    }

    /**
     * Both flags are passed to setState unchanged, in this order.
     */
    data class Params(
        val acceptedTerms: Boolean,
        val receiveCommunications: Boolean
    )
}
