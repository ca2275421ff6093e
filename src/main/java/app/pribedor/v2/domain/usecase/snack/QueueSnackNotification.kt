/*
 * Queues a snack notification only while the app is foregrounded, building its message text from a
 * string resource and format arguments. In every case the flow emits Unit exactly once, so callers
 * see the same completion whether or not anything was queued.
 */
package app.pribedor.v2.domain.usecase.snack

import androidx.compose.material3.SnackbarDuration
import app.pribedor.v2.data.local.app.AppResources
import app.pribedor.v2.data.model.snack.SnackNotification
import app.pribedor.v2.data.repository.snack.SnackRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.app.IsAppForegrounded
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

class QueueSnackNotification @Inject constructor(
    private val snackRepository: SnackRepository,
    private val appResources: AppResources,
    private val isAppForegrounded: IsAppForegrounded,
) : ReturnUseCase<QueueSnackNotification.Params, Unit>() {

    override suspend fun execute(params: Params): Flow<Unit> = flow {
        // only notify in foreground
        if (isAppForegrounded.invoke(Unit).firstOrNull() != true) {
            emit(Unit)
            return@flow
        }

        // The spread operator passes each formatArgs entry as its own argument.
        val formattedMessage = appResources.getString(
            params.messageId,
            *params.formatArgs
        )

        snackRepository.queueSnackNotification(
            SnackNotification(
                message = formattedMessage,
                messageId = params.messageId,
                withDismissAction = params.withDismissAction,
                duration = params.duration,
            )
        )
        emit(Unit)
    }

    /**
     * Because messageId follows the defaulted parameters, a caller who skips those defaults must
     * pass messageId by name.
     */
    class Params(
        val withDismissAction: Boolean = false,
        val duration: SnackbarDuration = SnackbarDuration.Short,
        val messageId: Int,
        vararg val formatArgs: String
    )
}
