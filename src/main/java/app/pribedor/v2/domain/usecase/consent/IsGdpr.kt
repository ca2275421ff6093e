/*
 * Wraps the repository's GDPR check in a flow that emits a single Boolean per collection.
 */
package app.pribedor.v2.domain.usecase.consent

import app.pribedor.v2.data.repository.consent.ConsentRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class IsGdpr @Inject constructor(
    internal val repository: ConsentRepository
): ReturnUseCase<Unit, Boolean>() {

    /**
     * The check runs at collection time, so each collector gets a fresh answer.
     */
    override suspend fun execute(params: Unit): Flow<Boolean> = flow {
        emit(repository.isGdpr())
    }
}
