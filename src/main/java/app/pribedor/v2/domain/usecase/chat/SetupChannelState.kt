package app.pribedor.v2.domain.usecase.chat

import app.pribedor.network.api.model.User
import app.pribedor.v2.data.repository.chat.ChatRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import io.getstream.chat.android.models.Channel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Sets up the couple's channel; completes without a value when the user has no partner.
 */
class SetupChannelState @Inject constructor(
    internal val repository: ChatRepository,
) : ReturnUseCase<SetupChannelState.Params, Channel?>() {

    data class Params(val user: User)

    override suspend fun execute(params: Params): Flow<Channel?> = repository.setupChannel(params.user)
}
