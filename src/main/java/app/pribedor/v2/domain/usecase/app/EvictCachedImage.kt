/*
 * Defines a use case that evicts one cached image, keyed by its URL string, through the app state
 * repository, then emits a single Unit.
 */
package app.pribedor.v2.domain.usecase.app

import app.pribedor.v2.data.repository.app.AppStateRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class EvictCachedImage @Inject constructor(
    internal val repository: AppStateRepository
) : ReturnUseCase<EvictCachedImage.Params, Unit>() {

    override suspend fun execute(params: Params): Flow<Unit> = flow {
        // The URL is passed unchanged, so it must match the key the image was cached under.
        repository.evictImage(params.url)
        emit(Unit)
    }

    data class Params(
        val url: String
    )
}
