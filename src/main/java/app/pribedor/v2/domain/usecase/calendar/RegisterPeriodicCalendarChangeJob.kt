/*
 * Schedules, on collection, a persisted job that runs the same calendar change service as the
 * content-trigger job every two hours, under its own id 1002 so that both jobs can exist side by
 * side. Nothing is scheduled if that id is already pending, and one Unit is emitted whatever
 * happens.
 */
package app.pribedor.v2.domain.usecase.calendar

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName

import app.pribedor.service.CUPCalendarUriChangeService
import app.pribedor.v2.domain.usecase.ReturnUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import timber.log.Timber

class RegisterPeriodicCalendarChangeJob @Inject constructor(
    private val jobScheduler: JobScheduler
) : ReturnUseCase<Unit, Unit>() {
    override suspend fun execute(params: Unit): Flow<Unit> {
        return flow {
            if (!jobScheduler.allPendingJobs.any { pendingJob ->
                    pendingJob.id == SERVICE_ID
                }) {
                val jobInfo = createJobInfo()
                jobScheduler.cancel(SERVICE_ID)
                // A result of 0 means the scheduler refused the job, and that is only logged.
                val result = jobScheduler.schedule(jobInfo)
                if (result == 0) {
                    Timber.tag("RegisterPeriodicCalendarChangeJob")
                        .e("Failed to schedule periodic calendar sync: $jobInfo")
                }
            }
            emit(Unit)
        }
    }

    companion object {
        const val SERVICE_ID = 1002
        fun createJobInfo(): JobInfo {
            // The period is 60 * 60 * 2 * 1000 = 7,200,000 ms, which is two hours, and
            // setPersisted keeps the job across device reboots.
            return JobInfo.Builder(
                SERVICE_ID,
                ComponentName(
                    "app.pribedor",
                    CUPCalendarUriChangeService::class.java.name
                )
            )
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPersisted(true)
                .setPeriodic(60 * 60 * 2 * 1000L)
                .build()
        }
    }
}
