/*
 * Passes a log message straight to the log repository's queue. With no @Inject constructor, it
 * must be created directly or by a provider.
 */
package app.pribedor.v2.domain.usecase.app

import app.pribedor.v2.data.model.app.LogMessage
import app.pribedor.v2.data.repository.app.LogRepository
import app.pribedor.v2.domain.usecase.BlockingUseCase

class QueuePublishLog(
    private val logRepository: LogRepository,
) : BlockingUseCase<LogMessage, Unit>() {
    override val logLifecycle = false

    override fun execute(params: LogMessage) {
        logRepository.queueLog(params)
    }
}
