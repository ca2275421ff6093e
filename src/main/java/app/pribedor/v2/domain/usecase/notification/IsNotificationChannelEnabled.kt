/*
 * Reports whether the default notification channel is enabled, as a single-value Flow use case.
 */
package app.pribedor.v2.domain.usecase.notification

import app.pribedor.v2.data.repository.notification.NotificationStateRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class IsNotificationChannelEnabled @Inject constructor(
    internal val repository: NotificationStateRepository,
) : ReturnUseCase<Unit, Boolean>() {
    override suspend fun execute(params: Unit): Flow<Boolean> {
        return flow {
            // Read when collected, so each collector sees the current state, not a cached one.
            emit(repository.isDefaultChannelEnabled())
        }
    }
}
