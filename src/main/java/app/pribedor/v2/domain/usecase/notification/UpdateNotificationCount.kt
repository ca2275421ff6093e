package app.pribedor.v2.domain.usecase.notification

import app.pribedor.v2.data.repository.notification.NotificationStateRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Use case for updating the notification count in the [NotificationStateRepository].
 * This use case allows updating the notification count and emits the current count after the update.
 *
 * @property repository The repository for managing notification count.
 */
class UpdateNotificationCount @Inject constructor(
    internal val repository: NotificationStateRepository,
) : ReturnUseCase<UpdateNotificationCount.Params, Int>() {

    /**
     * Data class representing the parameters for updating the notification count.
     *
     * @property count The new count value to be updated in the repository.
     */
    data class Params(val count: Int)

    /**
     * Executes the use case to update the notification count in the repository.
     * Updates the count and emits the current count after the update.
     *
     * @param params Parameters containing the new count value.
     * @return A [Flow] object with the current count value.
     */
    override suspend fun execute(params: Params): Flow<Int> = flow {
        repository.updateCount(params.count)
        emit(params.count)
    }
}
