package app.pribedor.v2.domain.usecase.chat

import app.pribedor.network.api.model.User
import app.pribedor.v2.data.repository.chat.ChatRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import io.getstream.chat.android.models.Channel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Loads the channel between the user and their partner; null when the chat client gives none.
 */
class GetChannelState @Inject constructor(
    internal val repository: ChatRepository,
) : ReturnUseCase<GetChannelState.Params, Channel?>() {

    data class Params(val user: User)

    override suspend fun execute(params: Params): Flow<Channel?> = repository.getChannel(params.user)
}
