/*
 * Hands back the couple repository's getCouple flow unchanged, taking only Unit as input, so
 * callers receive whatever nullable couples that flow emits.
 */
package app.pribedor.v2.domain.usecase.couple

import app.pribedor.network.api.model.Couple
import app.pribedor.v2.data.repository.couple.CoupleRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class FetchCouple @Inject constructor(
    internal val repository: CoupleRepository
) : ReturnUseCase<Unit, Couple?>(){
    override suspend fun execute(params: Unit): Flow<Couple?> {
        return repository.getCouple()
    }
}
