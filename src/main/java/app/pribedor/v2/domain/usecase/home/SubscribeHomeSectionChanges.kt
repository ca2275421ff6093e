/*
 * Passes the repository's stream of home section lists straight to callers without change, so each
 * list the repository emits reaches subscribers as it is.
 */
package app.pribedor.v2.domain.usecase.home

import app.pribedor.network.api.model.HomeScreenSection
import app.pribedor.v2.data.repository.home.HomeRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class SubscribeHomeSectionChanges @Inject constructor(
    internal val repository: HomeRepository
) : ReturnUseCase<Unit, List<HomeScreenSection>>() {

    /**
     * Params is Unit because the stream needs no input.
     */
    override suspend fun execute(params: Unit): Flow<List<HomeScreenSection>> {
        return repository.homeSectionChanges()
    }
}
