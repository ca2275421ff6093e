/*
 * Registers a passkey in three steps: the repository begins registration, the device passkey
 * manager creates a credential from that data, and the repository finishes registration with the
 * created response. Results are emitted as PasskeyResult values holding a success flag and either
 * the failure message or the response.
 */
package app.pribedor.v2.domain.usecase.passkey

import android.content.Context
import app.pribedor.v2.data.model.credentials.PasskeyResult
import app.pribedor.v2.data.repository.passkey.PasskeyRepository
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import unnamed.PasskeyManager

class CreatePasskey @Inject constructor(
    private val context: Context,
    private val passkeyRepository: PasskeyRepository,
    private val userRepository: UserRepository
) : ReturnUseCase<Unit, PasskeyResult>() {
    override suspend fun execute(params: Unit): Flow<PasskeyResult> = flow {
        passkeyRepository.beginRegistration().collect { register ->
            val result = PasskeyManager(context).createPasskey(register)

            // A failed creation emits a false result with the exception message, which may be
            // null; a success whose value is null emits nothing at all.
            if (result.isFailure) emit(PasskeyResult(false, result.exceptionOrNull()?.message))
            else result.getOrNull()?.let { response ->
                passkeyRepository.finishRegistration(
                    register.sessionId,
                    response
                ).collect {
                    // Refresh the user before reporting success
                    userRepository.getUser().collect()
                    emit(PasskeyResult(true, response))
                }
            }
        }
    }
}
