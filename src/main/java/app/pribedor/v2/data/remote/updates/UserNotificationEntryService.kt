/*
 * Marks notification entries as read and fetches a page of entries; both calls switch to the IO
 * dispatcher and hand their request to the inherited performRequestAsFlow with the same auth and
 * token-refresh flags, getting the result back as a Flow.
 */
package app.pribedor.v2.data.remote.updates

import app.pribedor.network.api.model.Success
import app.pribedor.network.api.model.UserNotificationEntry
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.data.remote.ServiceHelper
import dagger.Lazy
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * The helper arrives as a Dagger Lazy and is passed straight to Service, so it is not created
 * here.
 */
class UserNotificationEntryService @Inject constructor(helper: Lazy<ServiceHelper>): Service(helper) {
    /**
     * Unlike getEntries, this passes a null requestId; every other flag matches.
     */
    suspend fun markRead(ids: List<UUID>): Flow<Success> = withContext(Dispatchers.IO) {
        performRequestAsFlow(
            requestId = null,
            requiresAuth = true,
            withAuth = true,
            forceZipRequest = false,
            refreshTokens = true,
            token = null
        ) { userNotificationsEntriesMarkReadPost(ids) }
    }

    suspend fun getEntries(offset: Int, limit: Int): Flow<List<UserNotificationEntry>> = withContext(Dispatchers.IO) {
        performRequestAsFlow(
            requestId = "GET_USER_NOTIFICATIONS_ENTRIES",
            requiresAuth = true,
            withAuth = true,
            forceZipRequest = false,
            refreshTokens = true,
            token = null
        ) {
            // offset and limit are passed on unchanged, with no range checks here.
            userNotificationsEntriesGet(offset, limit)
        }
    }
}
