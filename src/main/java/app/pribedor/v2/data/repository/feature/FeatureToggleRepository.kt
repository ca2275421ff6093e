package app.pribedor.v2.data.repository.feature

import app.pribedor.v2.data.remote.feature.FeatureToggleService

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

/**
 * Repository for feature toggles.
 *
 * This class acts as an abstraction layer around the [FeatureToggleService] and maps the
 * retrieved toggles to their enabled status.
 *
 * @param service The [FeatureToggleService] responsible for interacting with the backend to
 *                retrieve feature toggle data.
 */
class FeatureToggleRepository @Inject constructor(
    val service: FeatureToggleService,
) {
    /**
     * Starts as an empty map, so collectors see no toggles until the first successful fetch.
     */
    private val toggleChanges: MutableStateFlow<Map<String, Boolean>> = MutableStateFlow(emptyMap())

    /**
     * Fetches all feature toggles and publishes them to the flow returned by [changes].
     */
    suspend fun fetchAll() {
        // Only the first emission of getAll is used. If none arrives, the previous map stays
        // published. If two toggles share a name, associate keeps the last one.
        service.getAll()
            .map { toggles -> toggles.associate { toggle -> toggle.name to toggle.enabled } }
            .firstOrNull()
            ?.let { toggleChanges.emit(it) }
    }

    /**
     * Returns a [Flow] that emits a [Map] of feature toggle names to their enabled status.
     * Each time the toggles are fetched, the flow emits the new toggle status.
     */
    suspend fun changes(): Flow<Map<String, Boolean>> {
        // Exposed read-only, so only fetchAll can publish new toggle maps.
        return toggleChanges.asStateFlow()
    }
}
