/*
 * Exposes the repository's deep link change stream unchanged. The nullable String type means
 * collectors must handle null values.
 */
package app.pribedor.v2.domain.usecase.app

import app.pribedor.v2.data.repository.app.AppStateRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class SubscribeDeepLinkChanges @Inject constructor(
    internal val appStateRepository: AppStateRepository,
) : ReturnUseCase<Unit, String?>() {
    override suspend fun execute(params: Unit): Flow<String?> = appStateRepository.deepLinkChanges()
}
