/*
 * Fetches home screen sections from HomeService and rebroadcasts each list passing through
 * getSections on a shared flow, so homeSectionChanges observers get results without fetching
 * themselves.
 */
package app.pribedor.v2.data.repository.home

import app.pribedor.network.api.model.HomeScreenSection
import app.pribedor.v2.data.remote.home.HomeService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map

class HomeRepository @Inject constructor(
    val service: HomeService,
) {
    /**
     * A replay of 1 hands a late subscriber the most recent list at once.
     */
    private val homeSectionChanges = MutableSharedFlow<List<HomeScreenSection>>(replay = 1)

    fun homeSectionChanges(): Flow<List<HomeScreenSection>> = homeSectionChanges.asSharedFlow()

    /**
     * Lists reach the shared flow only as the returned flow is collected.
     */
    suspend fun getSections() = service.getSections()
        .map { homeSections ->
            homeSectionChanges.emit(homeSections)
            homeSections
        }
}
