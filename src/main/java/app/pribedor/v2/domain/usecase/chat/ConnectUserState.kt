package app.pribedor.v2.domain.usecase.chat

import app.pribedor.network.api.model.User
import app.pribedor.v2.data.repository.chat.ChatRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import io.getstream.chat.android.models.User as StreamUser
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Connects the user to the chat client; an existing connection is reused.
 */
class ConnectUserState @Inject constructor(
    internal val repository: ChatRepository,
) : ReturnUseCase<ConnectUserState.Params, StreamUser?>() {

    data class Params(val user: User)

    override suspend fun execute(params: Params): Flow<StreamUser?> = repository.connectUser(params.user)
}
