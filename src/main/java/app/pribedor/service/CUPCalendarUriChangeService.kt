/*
 * A JobService that asks CUPCalendarsSyncWorker to schedule its work each time the job starts,
 * then finishes the job at once. It also supplies a WorkManager configuration that restricts
 * WorkManager's JobScheduler job IDs to a range.
 */
package app.pribedor.service

import android.app.job.JobParameters
import android.app.job.JobService
import androidx.work.Configuration
import app.pribedor.worker.CUPCalendarsSyncWorker
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class CUPCalendarUriChangeService : Hilt_CUPCalendarUriChangeService(), Configuration.Provider {
    override fun onStartJob(params: JobParameters?): Boolean {
        Timber
            .tag("CalendarUriChange")
            .i("Scheduling calendar URI change sync work from JobService ${params?.jobId}")

        CUPCalendarsSyncWorker.schedule(applicationContext)
        // The job is marked finished without a reschedule, because the real work now belongs to
        // WorkManager.
        jobFinished(params, false)

        // False tells JobScheduler that no work is still running for this job.
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        Timber
            .tag("CalendarUriChange")
            .i("JobService stop requested - WorkManager will handle cancellation")

        // False asks JobScheduler not to reschedule the stopped job.
        return false
    }

    /**
     * WorkManager assigns its own JobScheduler job IDs from 0 to 1000, so other jobs in the app
     * need IDs outside that range to avoid clashes.
     */
    override val workManagerConfiguration: Configuration
        get() =
            Configuration
                .Builder()
                .setJobSchedulerJobIdRange(0, 1000)
                .build()
}
