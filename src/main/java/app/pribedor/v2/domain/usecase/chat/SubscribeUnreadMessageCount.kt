package app.pribedor.v2.domain.usecase.chat

import app.pribedor.v2.data.repository.chat.ChatRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Emits the unread message count now and on every change.
 */
class SubscribeUnreadMessageCount @Inject constructor(
    internal val repository: ChatRepository,
) : ReturnUseCase<Unit, Int>() {

    override suspend fun execute(params: Unit): Flow<Int> = repository.unreadMessageCountChanges()
}
