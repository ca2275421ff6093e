/*
 * Forwards invite creation and status updates straight to InviteService and hands back its Flow
 * unchanged, with no caching or mapping in between.
 */
package app.pribedor.v2.data.repository.invite

import app.pribedor.network.api.model.UserInvite
import app.pribedor.network.api.model.UserInviteStatus
import app.pribedor.v2.data.remote.invite.InviteService
import kotlinx.coroutines.flow.Flow
import java.util.UUID
import javax.inject.Inject

class InviteRepository @Inject constructor(val service: InviteService) {
    suspend fun createInvite(firstName: String?, lastName: String?): Flow<UserInvite?> {
        return service.createInvite(firstName, lastName)
    }

    /**
     * Null values in the Flow reach the caller untouched.
     */
    suspend fun updateStatus(inviteId: UUID, status: UserInviteStatus): Flow<UserInvite?> {
        return service.updateInviteStatus(inviteId, status)
    }
}
