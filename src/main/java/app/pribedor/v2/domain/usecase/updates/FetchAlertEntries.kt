package app.pribedor.v2.domain.usecase.updates

import app.pribedor.network.api.model.UserNotificationEntry
import app.pribedor.v2.data.repository.updates.UpdatesRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.notification.UpdateNotificationCount
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * Loads the alert entries and sets the notification count to the number of unread ones.
 */
class FetchAlertEntries @Inject constructor(
    internal val repository: UpdatesRepository,
    private val updateNotificationCount: UpdateNotificationCount,
) : ReturnUseCase<Unit, List<UserNotificationEntry>>() {

    override suspend fun execute(params: Unit): Flow<List<UserNotificationEntry>> =
        repository.getEntries().onEach { entries ->
            updateNotificationCount(UpdateNotificationCount.Params(entries.count { !it.read })).collect()
        }
}
