package app.pribedor.v2.domain.usecase.chat

import app.pribedor.v2.data.repository.chat.ChatRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import io.getstream.chat.android.models.Channel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Emits the held channel now and whenever it is loaded again.
 */
class SubscribeChannelChanges @Inject constructor(
    internal val repository: ChatRepository,
) : ReturnUseCase<Unit, Channel?>() {

    override suspend fun execute(params: Unit): Flow<Channel?> = repository.channelChanges()
}
