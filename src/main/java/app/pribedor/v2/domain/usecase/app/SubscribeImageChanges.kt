/*
 * Passes through the repository's image change stream unchanged. Each emission is a map from
 * String keys to Long values.
 */
package app.pribedor.v2.domain.usecase.app

import app.pribedor.v2.data.repository.app.AppStateRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class SubscribeImageChanges @Inject constructor(
    internal val repository: AppStateRepository,
) : ReturnUseCase<Unit, Map<String, Long>>() {
    override suspend fun execute(params: Unit): Flow<Map<String, Long>> = repository.imageChanges()
}
