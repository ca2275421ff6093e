/*
 * Saves a request string with its response through the offline repository as a use case.
 */
package app.pribedor.v2.domain.usecase.offline

import app.pribedor.v2.data.repository.offline.OfflineRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class UpsertOfflineRequest @Inject constructor(
    internal val repository: OfflineRepository
) : ReturnUseCase<UpsertOfflineRequest.Params, Unit>() {
    data class Params(val request: String, val response: String)
    override suspend fun execute(params: Params): Flow<Unit> {
        /**
         * The upsert runs inside execute itself, before the returned one-value flow is collected,
         * so that flow only signals completion.
         */
        repository.upsert(params.request, params.response)
        return flowOf(Unit)
    }
}
