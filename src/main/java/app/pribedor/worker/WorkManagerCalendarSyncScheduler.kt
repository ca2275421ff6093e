/*
 * Adapts the domain's calendar sync scheduling to WorkManager by handing each request to
 * CUPCalendarsSyncWorker.schedule with the application context.
 */
package app.pribedor.worker

import android.content.Context
import app.pribedor.v2.domain.usecase.calendar.CalendarSyncScheduler
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class WorkManagerCalendarSyncScheduler @Inject constructor(
    @ApplicationContext private val context: Context
) : CalendarSyncScheduler {
    override fun scheduleCalendarSync(fullResync: Boolean) {
        CUPCalendarsSyncWorker.schedule(context)
    }
}
