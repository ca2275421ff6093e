/*
 * Clears scheduled local notifications by type via the repository, as a use case.
 */
package app.pribedor.v2.domain.usecase.notification

import app.pribedor.v2.data.model.notification.ScheduledNotificationType
import app.pribedor.v2.data.repository.notification.ScheduledNotificationRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ClearLocalNotifications @Inject constructor(
    private val scheduledNotificationRepository: ScheduledNotificationRepository,
) : ReturnUseCase<ClearLocalNotifications.Params, Unit>() {

    data class Params(val types: List<ScheduledNotificationType>)

    /**
     * Cold and emits nothing: clearing runs per collection, in list order; an empty list does
     * nothing, and a throwing clear stops later types.
     */
    override suspend fun execute(params: Params) = flow<Unit> {
        params.types.forEach { type ->
            scheduledNotificationRepository.clearByType(type)
        }
    }
}
