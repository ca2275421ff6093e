/*
 * Turns a request to change an invite's status into a repository update, and reduces whatever the
 * repository emits to Unit.
 */
package app.pribedor.v2.domain.usecase.invite

import app.pribedor.network.api.model.UserInviteStatus
import app.pribedor.v2.data.repository.invite.InviteRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class UpdateInviteStatus @Inject constructor(
    internal val repository: InviteRepository,
) : ReturnUseCase<UpdateInviteStatus.Params, Unit>() {

    data class Params(val inviteId: UUID, val status: UserInviteStatus)

    override suspend fun execute(params: Params): Flow<Unit> {
        /**
         * The empty map keeps one Unit for each repository emission, so callers learn only that
         * the update emitted.
         */
        return repository.updateStatus(params.inviteId, params.status).map { }
    }
}
