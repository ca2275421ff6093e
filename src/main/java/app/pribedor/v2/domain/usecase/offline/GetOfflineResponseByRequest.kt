/*
 * Wraps the offline repository's lookup of a stored response for a request string as a use case,
 * returning the repository's flow of nullable responses unchanged.
 */
package app.pribedor.v2.domain.usecase.offline

import app.pribedor.v2.data.model.offline.OfflineResponse
import app.pribedor.v2.data.repository.offline.OfflineRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetOfflineResponseByRequest @Inject constructor(
    internal val repository: OfflineRepository
) : ReturnUseCase<GetOfflineResponseByRequest.Params, OfflineResponse?>() {
    data class Params(val request: String)
    override suspend fun execute(params: Params): Flow<OfflineResponse?> = repository.getByRequest(params.request)
}
