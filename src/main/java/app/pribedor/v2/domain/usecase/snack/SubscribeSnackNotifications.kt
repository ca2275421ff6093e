package app.pribedor.v2.domain.usecase.snack

import app.pribedor.v2.data.model.snack.SnackNotification
import app.pribedor.v2.data.repository.snack.SnackRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class SubscribeSnackNotifications @Inject constructor(
    private val snackRepository: SnackRepository,
) : ReturnUseCase<Unit, SnackNotification?>() {

    /**
     * Returns the repository's flow unchanged; a null emission means the shown snack was cleared.
     */
    override suspend fun execute(params: Unit): Flow<SnackNotification?> {
        return snackRepository.snacks()
    }
}
