package app.pribedor.v2.data.repository.updates

import app.pribedor.network.api.model.UserNotificationEntry
import app.pribedor.v2.data.remote.updates.UserNotificationEntryService
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

class UpdatesRepository @Inject constructor(
    val entriesService: UserNotificationEntryService,
) {
    // Last known entries; null until they have been loaded once.
    private val changes = MutableStateFlow<List<UserNotificationEntry>?>(null)

    /**
     * Emits null until the first load, and skips a list equal to the current one.
     */
    suspend fun updateEntryChanges(): Flow<List<UserNotificationEntry>?> = changes.asStateFlow()

    fun updateEntries(): List<UserNotificationEntry>? = changes.value

    /**
     * When nothing has been loaded yet, the local update is skipped but the request is still sent.
     */
    suspend fun markRead(ids: List<UUID>): Flow<Unit> {
        // Marks the entries as read locally before the request is sent.
        updateEntries()?.map { entry ->
            if (ids.contains(entry.notificationEntryId)) {
                entry.copy(read = true)
            } else {
                entry
            }
        }?.let { changes.emit(it) }
        return entriesService.markRead(ids)
            .map { Unit }
    }

    /**
     * Only the first 1000 entries are requested, and the cache is filled only while the returned
     * flow is collected.
     */
    suspend fun getEntries(): Flow<List<UserNotificationEntry>> =
        entriesService.getEntries(
            offset = 0,
            limit = 1000,
        )
            .map { entries ->
                // Caches each loaded list before passing it on.
                changes.emit(entries)
                entries
            }
}
