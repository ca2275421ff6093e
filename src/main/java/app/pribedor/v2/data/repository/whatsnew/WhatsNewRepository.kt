/*
 * Fetches the what's-new list through the service and republishes each fetched list to a shared
 * stream, so other observers get updates without fetching themselves; marking an item seen goes
 * straight to the service.
 */
package app.pribedor.v2.data.repository.whatsnew

import app.pribedor.network.api.model.WhatsNew
import app.pribedor.v2.data.remote.whatsnew.WhatsNewService
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map

class WhatsNewRepository @Inject constructor(private val service: WhatsNewService) {

    /**
     * Replay of one hands late collectors the latest fetched list at once.
     */
    private val whatsNewChanges = MutableSharedFlow<List<WhatsNew>>(
            replay = 1,
    )
    fun whatsNewChanges(): Flow<List<WhatsNew>> = whatsNewChanges.asSharedFlow()

    suspend fun fetchWhatsNew(): Flow<List<WhatsNew>> {
        // Emission is lazy: nothing reaches whatsNewChanges until the caller collects the returned
        // flow.
        return service.fetchWhatsNew().map {
            whatsNewChanges.emit(it)
            it
        }
    }

    suspend fun markSeen(whatsNewId: UUID) {
        // The empty collect runs the service flow to completion and discards its values.
        service.markSeen(whatsNewId).collect { }
    }

}
