/*
 * Deletes a passkey by credential id, then reloads the user, exposing both steps as one Unit flow.
 */
package app.pribedor.v2.domain.usecase.passkey

import app.pribedor.v2.data.repository.passkey.PasskeyRepository
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DeletePasskey @Inject constructor(
    private val passkeyRepository: PasskeyRepository,
    private val userRepository: UserRepository
) : ReturnUseCase<DeletePasskey.Params, Unit>() {
    data class Params(val userCredentialId: UUID)

    /**
     * Work starts only when the returned cold flow is collected; a delete flow that emits nothing
     * yields no Unit.
     */
    override suspend fun execute(params: Params): Flow<Unit> = flow {
        val deletePasskeyFlow = passkeyRepository.deletePasskey(params.userCredentialId)
        // Reload the user after each successful deletion and emit once per loaded user
        deletePasskeyFlow.collect {
            // Nested collection is sequential, so each getUser flow must finish before the next
            // deletion value is handled.
            userRepository.getUser().collect {
                emit(Unit)
            }
        }
    }
}
