/*
 * Schedules, on each collection, a one-off job that runs the calendar change service when anything
 * under the calendar provider's content URI changes, unless a job with the same id is already
 * pending. The scheduling result is only logged, and a single Unit is emitted in every case, so
 * callers learn that the step finished but not whether it succeeded.
 */
package app.pribedor.v2.domain.usecase.calendar

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.provider.CalendarContract

import app.pribedor.service.CUPCalendarUriChangeService
import app.pribedor.v2.domain.usecase.ReturnUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import timber.log.Timber

class RegisterCalendarUriChangeJob @Inject constructor(
    private val jobScheduler: JobScheduler
) : ReturnUseCase<Unit, Unit>() {
    override suspend fun execute(params: Unit): Flow<Unit> {
        return flow {
            val jobInfo = createJobInfo()
            // Skipping when id 1001 is already pending keeps repeat calls from replacing a waiting
            // trigger and restarting its delays.
            if (!jobScheduler.allPendingJobs.any { pendingJob ->
                    pendingJob.id == SERVICE_ID
                }) {
                jobScheduler.cancel(SERVICE_ID)
                val result: Int = jobScheduler.schedule(jobInfo)
                // JobScheduler returns 0 (RESULT_FAILURE) when it rejects the job.
                if (result == 0) {
                    Timber.tag("RegisterCalendarUriChangeJob")
                        .e("Failed to schedule CUPCalendarsUpdatedService with jobInfo: $jobInfo")
                }
            }
            emit(Unit)
        }
    }

    companion object {
        const val SERVICE_ID = 1001
        fun createJobInfo(): JobInfo {
            // After a change the job waits at least 10 s for further changes, but runs no later
            // than 15 s after the first one; changes to descendant URIs also trigger it.
            return JobInfo.Builder(
                SERVICE_ID,
                ComponentName(
                    "app.pribedor",
                    CUPCalendarUriChangeService::class.java.name
                )
            )
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setTriggerContentMaxDelay(15000L)
                .setTriggerContentUpdateDelay(10000L)
                .addTriggerContentUri(
                    JobInfo.TriggerContentUri(
                        CalendarContract.CONTENT_URI,
                        JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS
                    )
                ).build()
        }
    }
}
