/*
 * Exposes the repository's couple flow directly, rather than the getCouple flow FetchCouple uses,
 * so subscribers see every nullable couple it emits.
 */
package app.pribedor.v2.domain.usecase.couple

import app.pribedor.network.api.model.Couple
import app.pribedor.v2.data.repository.couple.CoupleRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class SubscribeCouple @Inject constructor(
    internal val repository: CoupleRepository
) : ReturnUseCase<Unit, Couple?>() {
    override suspend fun execute(params: Unit): Flow<Couple?> {
        return repository.couple()
    }
}
