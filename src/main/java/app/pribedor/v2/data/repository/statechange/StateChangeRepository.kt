/*
 * Fetches state changes from the service and passes each one to a shared flow that others can
 * observe apart from the fetch result.
 */
package app.pribedor.v2.data.repository.statechange

import app.pribedor.network.api.model.StateChangeType
import app.pribedor.v2.data.remote.statechange.StateChangeService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class StateChangeRepository @Inject constructor(
    val stateChangeService: StateChangeService
) {

    /**
     * With no replay or buffer, changes emitted while nothing is collecting are lost, and emit
     * waits for active collectors.
     */
    internal val stateChanges: MutableSharedFlow<StateChangeType> = MutableSharedFlow()

    // Re-broadcasts every fetched change on stateChanges before passing the list on.
    suspend fun fetchStateChanges(): Flow<List<StateChangeType>> = stateChangeService
        .fetchStateChanges()
        .map { changes ->
            changes.forEach { stateChanges.emit(it) }
            // Emission happens only when the returned flow is collected, in list order, before the
            // list is passed on.
            changes
        }

    /**
     * Collectors see only changes fetched after they start.
     */
    fun stateChanges(): Flow<StateChangeType> = stateChanges.asSharedFlow()
}
