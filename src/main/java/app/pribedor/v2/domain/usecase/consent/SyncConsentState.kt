/*
 * Syncs consent through the repository only when terms were accepted, emitting one Unit in both
 * cases so callers see completion.
 */
package app.pribedor.v2.domain.usecase.consent

import app.pribedor.v2.data.repository.consent.ConsentRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class SyncConsentState @Inject constructor(
    internal val repository: ConsentRepository,
) : ReturnUseCase<Unit, Unit>() {

    override suspend fun execute(params: Unit): Flow<Unit> = flow {
        val state = repository.state()
        // acceptedTerms is compared to true, so both null and false skip the sync.
        if (state.acceptedTerms != true) {
            emit(Unit)
            return@flow
        }

        // collect() drains the sync flow and discards its values, so the final Unit follows every
        // sync emission.
        repository.syncState().collect()
        emit(Unit)
    }
}
