package app.pribedor.v2.domain.usecase.chat

import app.pribedor.network.api.model.User
import app.pribedor.v2.data.repository.chat.ChatRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Refreshes the unread message count for the user (connecting them when needed) and emits it;
 * subscribers of [SubscribeUnreadMessageCount] see the new count too.
 */
class GetUnreadMessageCountState @Inject constructor(
    internal val repository: ChatRepository,
) : ReturnUseCase<GetUnreadMessageCountState.Params, Int>() {

    data class Params(val scope: CoroutineScope, val user: User)

    override suspend fun execute(params: Params): Flow<Int> = repository.fetchUnreadMessageCount(params.user)
}
