package app.pribedor.v2.domain.usecase.updates

import app.pribedor.v2.data.repository.updates.UpdatesRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.notification.UpdateNotificationCount
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * Marks the given entries read and sets the notification count to the entries still unread.
 */
class MarkUpdateEntriesRead @Inject constructor(
    internal val repository: UpdatesRepository,
    private val updateNotificationCount: UpdateNotificationCount,
) : ReturnUseCase<MarkUpdateEntriesRead.Params, Unit>() {

    data class Params(val ids: List<UUID>)

    override suspend fun execute(params: Params): Flow<Unit> =
        repository.markRead(params.ids).onEach {
            val unread = repository.updateEntries()?.count { !it.read } ?: return@onEach
            updateNotificationCount(UpdateNotificationCount.Params(unread)).collect()
        }
}
