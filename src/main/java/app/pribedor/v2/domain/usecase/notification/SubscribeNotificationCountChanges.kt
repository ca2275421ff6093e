package app.pribedor.v2.domain.usecase.notification

import app.pribedor.v2.data.repository.notification.NotificationStateRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

/**
 * Represents a use case that subscribes to notification count changes.
 * This use case fetches the total count of notifications and observes any changes to it.
 *
 * @property repository The repository for retrieving the notification count.
 */
class SubscribeNotificationCountChanges @Inject constructor(
    internal val repository: NotificationStateRepository,
) : ReturnUseCase<Unit, Int>() {

    /**
     * Executes the use case to subscribe to notification count changes.
     *
     * @param params Unused parameter.
     * @return A [Flow] object containing the notification count.
     */
    override suspend fun execute(params: Unit): Flow<Int> = repository.getCount()
}
