/*
 * Turns the log repository's batch trigger into a flow that publishes queued logs in batches of at
 * most 50. A batch is polled 5 seconds after the trigger goes quiet, or at once when 50 or more
 * entries are queued; empty polls are dropped, and a batch is published only while the app reports
 * a network.
 */
package app.pribedor.v2.domain.usecase.app

import app.pribedor.v2.data.repository.app.AppStateRepository
import app.pribedor.v2.data.repository.app.LogRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

class WatchAndPublishLogs(
    private val logRepository: LogRepository,
    private val appStateRepository: AppStateRepository,
) : ReturnUseCase<Unit, Unit>() {
    override val logLifecycle: Boolean = false

    override suspend fun execute(params: Unit): Flow<Unit> {
        val trigger = logRepository.batchTrigger()

        // Publish once the trigger has been quiet for the timeout, or as soon as a full batch is queued.
        return merge(
            trigger.debounce(BatchTimeout).map { },
            trigger.map { logRepository.queueSize() >= BatchSize }.filter { it }.map { },
        ).map {
            // Both branches can fire for one burst, so with 60 queued the size branch polls 50 and
            // the debounce later polls the remaining 10, or nothing.
            logRepository.pollBatch(BatchSize)
        }.filter { it.isNotEmpty() }.onEach {
            // Without a network the polled batch is not published, and this step does not put it
            // back in the queue.
            if (appStateRepository.hasNetwork()) {
                logRepository.publishLogs(it)
            }
        }.map { }
    }

    companion object {
        /**
         * Serves both as the threshold that forces a publish and as the cap on entries taken per
         * poll.
         */
        const val BatchSize: Int = 50

        val BatchTimeout: Duration = 5.seconds
    }
}
