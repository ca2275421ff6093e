/*
 * Registers a persisted periodic JobScheduler job that runs CUPReplaceLocalNotificationsService,
 * unless a job with id 1003 is already pending. execute builds the JobInfo through createJobInfo,
 * checks the pending jobs, schedules if needed, and then emits a single Unit.
 */
package app.pribedor.v2.domain.usecase.app

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import app.pribedor.service.CUPReplaceLocalNotificationsService
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class RegisterPeriodicReplaceLocalNotificationsJob @Inject constructor(
    private val jobScheduler: JobScheduler,
) : ReturnUseCase<Unit, Unit>() {
    override suspend fun execute(params: Unit): Flow<Unit> = flow {
        val jobInfo = createJobInfo()

        // The id 1003 must match in this filter, in cancel and in createJobInfo. Otherwise an
        // existing registration is missed and gets replaced, which resets its timing.
        val pendingJob = jobScheduler.allPendingJobs.filter { it.id == 1003 }

        // Only schedule when no job with this id is pending yet
        if (pendingJob.isEmpty()) {
            jobScheduler.cancel(1003)
            val result = jobScheduler.schedule(jobInfo)
            // A failure is only logged. The flow still emits Unit below, so callers cannot tell
            // success from failure.
            if (result == JobScheduler.RESULT_FAILURE) {
                Timber.tag("RegisterPeriodicCalendarChangeJob").e("Failed to schedule periodic calendar sync: $jobInfo")
            }
        }

        emit(Unit)
    }

    companion object {
        fun createJobInfo(): JobInfo {
            // The component is resolved by the literal package name, so it must match the app's
            // package for the service to be found.
            val builder = JobInfo.Builder(
                1003,
                ComponentName("app.pribedor", CUPReplaceLocalNotificationsService::class.java.name),
            ).apply {
                setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                setTriggerContentMaxDelay(1)
                setTriggerContentUpdateDelay(1)
                // Persisted, so the job stays registered across device reboots.
                setPersisted(true)
                // 15 * 60 * 1000 = 900000 ms, a 15-minute period, which is the shortest interval
                // the platform allows for periodic jobs.
                setPeriodic(15 * 60 * 1000L)
            }
            return builder.build()
        }
    }
}
