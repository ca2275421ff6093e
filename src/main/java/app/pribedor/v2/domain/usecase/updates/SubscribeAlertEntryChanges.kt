package app.pribedor.v2.domain.usecase.updates

import app.pribedor.network.api.model.UserNotificationEntry
import app.pribedor.v2.data.repository.updates.UpdatesRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/**
 * Emits the alert entries each time they change, starting once they have been loaded.
 */
class SubscribeAlertEntryChanges @Inject constructor(
    internal val repository: UpdatesRepository,
) : ReturnUseCase<Unit, List<UserNotificationEntry>>() {

    override suspend fun execute(params: Unit): Flow<List<UserNotificationEntry>> =
        repository.updateEntryChanges().filterNotNull()
}
