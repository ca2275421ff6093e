/*
 * Clears snack notifications through the repository inside a cold flow, then emits Unit once so
 * the caller knows the clear ran.
 */
package app.pribedor.v2.domain.usecase.snack

import app.pribedor.v2.data.repository.snack.SnackRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ClearSnackNotifications @Inject constructor(
    private val snackRepository: SnackRepository,
) : ReturnUseCase<ClearSnackNotifications.Params, Unit>() {

    override suspend fun execute(params: Params): Flow<Unit> = flow {
        snackRepository.clearNotifications(params.messageId)
        emit(Unit)
    }

    /**
     * A null messageId is the default and is passed to the repository unchanged.
     */
    class Params(val messageId: Int? = null)
}
