/*
 * Re-registers calendar observation jobs and rebuilds local notifications in the background,
 * through WorkManager. Callers use schedule to enqueue one network-constrained run under a fixed
 * unique name. When it runs, doWork obtains five use cases through Hilt's EntryPoints and collects
 * each one's flow in turn. A failure inside any flow is logged and the next step still runs, so a
 * single failing job doesn't block the rest.
 */
package app.pribedor.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.pribedor.v2.domain.usecase.app.RegisterPeriodicReplaceLocalNotificationsJob
import app.pribedor.v2.domain.usecase.calendar.RegisterCalendarUriChangeJob
import app.pribedor.v2.domain.usecase.calendar.RegisterPeriodicCalendarChangeJob
import app.pribedor.v2.domain.usecase.calevent.ReplaceCalendarEventLocalNotifications
import app.pribedor.v2.domain.usecase.todos.ReplaceTodoLocalNotifications
import dagger.hilt.EntryPoints
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import timber.log.Timber

class CUPSystemChangeWorker(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    /**
     * Steps run one after another, since each collect suspends until its flow completes.
     * Result.failure() is returned only when something escapes the per-flow catch blocks, such as
     * an exception from EntryPoints.get or from invoking a use case before its flow starts.
     */
    override suspend fun doWork(): Result {
        return runCatching {
            Timber.tag(TAG).i("Starting system change initialization work")

            // The worker is built with only a context and parameters, so its dependencies come
            // from the application's Hilt component rather than through its constructor.
            val dependencies = EntryPoints.get(
                applicationContext,
                Dependencies::class.java,
            )

            dependencies.registerCalendarUriChangeJob(Unit)
                .catch { e -> Timber.tag(TAG).e(e, "Failed to register calendar uri change job") }
                .collect()
            dependencies.registerPeriodicCalendarChangeJob(Unit)
                .catch { e -> Timber.tag(TAG).e(e, "Failed to register periodic calendar change job") }
                .collect()
            dependencies.registerPeriodicReplaceLocalNotificationsJob(Unit)
                .catch { e -> Timber.tag(TAG).e(e, "Failed to register periodic replace local notifications job") }
                .collect()
            dependencies.replaceCalendarEventLocalNotifications(Unit)
                .catch { e -> Timber.tag(TAG).e(e, "Failed to replace calendar event local notifications") }
                .collect()
            dependencies.replaceTodoLocalNotifications(Unit)
                .catch { e -> Timber.tag(TAG).e(e, "Failed to replace todo local notifications") }
                .collect()

            Timber.tag(TAG).i("System change initialization work completed successfully")
        }.fold(
            onSuccess = { Result.success() },
            onFailure = { e ->
                Timber.tag(TAG).e(e, "System change initialization work failed")
                Result.failure()
            },
        )
    }

    /**
     * Accessor interface that EntryPoints.get resolves against the application component, with one
     * property per use case doWork runs.
     */
    interface Dependencies {
        val registerCalendarUriChangeJob: RegisterCalendarUriChangeJob
        val registerPeriodicCalendarChangeJob: RegisterPeriodicCalendarChangeJob
        val registerPeriodicReplaceLocalNotificationsJob: RegisterPeriodicReplaceLocalNotificationsJob
        val replaceCalendarEventLocalNotifications: ReplaceCalendarEventLocalNotifications
        val replaceTodoLocalNotifications: ReplaceTodoLocalNotifications
    }

    companion object {
        const val TAG = "CUPSystemChangeWorker"
        private const val UNIQUE_WORK_NAME = "system_change_initialization"

        fun schedule(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val request = OneTimeWorkRequest.Builder(CUPSystemChangeWorker::class.java)
                .addTag(TAG)
                .setConstraints(constraints)
                .build()

            // APPEND_OR_REPLACE queues this request behind any unfinished work with the same name,
            // or replaces that chain if it has failed or been cancelled.
            WorkManager.getInstance(context).enqueueUniqueWork(
                UNIQUE_WORK_NAME,
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                request,
            )
            Timber.tag(TAG).i("System change initialization work scheduled")
        }
    }
}
