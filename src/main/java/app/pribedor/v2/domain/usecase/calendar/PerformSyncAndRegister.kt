/*
 * Runs a device event sync, then registers a URI-triggered calendar change job and a periodic one,
 * all inside one flow. Each step is collected to completion before the next starts, and any error
 * it emits is logged and dropped so later steps still run.
 */
package app.pribedor.v2.domain.usecase.calendar

import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.calevent.SyncDeviceEvents
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class PerformSyncAndRegister @Inject constructor(
    val syncEvents: SyncDeviceEvents,
    val registerCalendarUriChangeJob: RegisterCalendarUriChangeJob,
    val registerPeriodicCalendarChangeJob: RegisterPeriodicCalendarChangeJob
) : ReturnUseCase<PerformSyncAndRegister.Params, Unit>() {

    data class Params(val skipIfInProgress: Boolean)

    override suspend fun execute(params: Params): Flow<Unit> = flow {
        syncEvents(SyncDeviceEvents.Params(false, skipIfInProgress = params.skipIfInProgress))
            .catch { Timber.tag("PerformSyncAndRegister").e(it) }
            .collect()

        registerCalendarUriChangeJob(Unit)
            .catch { Timber.tag("PerformSyncAndRegister").e(it) }
            .collect()

        registerPeriodicCalendarChangeJob(Unit)
            .catch { Timber.tag("PerformSyncAndRegister").e(it) }
            .collect()

        /**
         * The single emission marks completion, even if any step failed.
         */
        emit(Unit)
    }
}
