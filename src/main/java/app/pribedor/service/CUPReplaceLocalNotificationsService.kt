package app.pribedor.service

import android.app.job.JobParameters
import android.app.job.JobService

import androidx.work.Configuration

import app.pribedor.worker.CUPReplaceLocalNotificationsWorker

import dagger.hilt.android.AndroidEntryPoint

import timber.log.Timber

/**
 * JobService that schedules local notification replacement work through WorkManager.
 */
@AndroidEntryPoint
class CUPReplaceLocalNotificationsService :
    Hilt_CUPReplaceLocalNotificationsService(),
    Configuration.Provider {
    /**
     * Scheduling is the whole job, so nothing is left running when this returns.
     */
    override fun onStartJob(params: JobParameters?): Boolean {
        Timber
            .tag("ReplaceLocalNotifications")
            .d("Scheduling replace local notifications work from JobService ${params?.jobId}")

        // Schedule the replacement work through WorkManager
        CUPReplaceLocalNotificationsWorker.schedule(applicationContext)

        // Signal that the job is complete (work continues in WorkManager)
        jobFinished(params, false)

        // Return false - no work is left running in this job
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        Timber
            .tag("ReplaceLocalNotifications")
            .d("JobService stop requested - WorkManager will handle cancellation")

        // Return false - the job is not rescheduled
        return false
    }

    /**
     * WorkManager keeps the ids of its JobScheduler jobs within 0 to 1000, away from this
     * service's own job id. The span must be at least 1000 wide.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration
            .Builder()
            .setJobSchedulerJobIdRange(0, 1000)
            .build()
}
