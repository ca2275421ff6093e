package app.pribedor.worker

import android.content.Context

import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import app.pribedor.v2.domain.usecase.calevent.ReplaceCalendarEventLocalNotifications
import app.pribedor.v2.domain.usecase.todos.ReplaceTodoLocalNotifications

import dagger.hilt.EntryPoints

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

import timber.log.Timber

/**
 * Worker for replacing local notifications.
 */
class CUPReplaceLocalNotificationsWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    /**
     * Both use cases are taken from the application's Hilt graph, since WorkManager builds the
     * worker itself.
     */
    interface Dependencies {
        fun getReplaceCalendarEventLocalNotifications(): ReplaceCalendarEventLocalNotifications
        fun getReplaceTodoLocalNotifications(): ReplaceTodoLocalNotifications
    }

    companion object {
        const val TAG = "CUPReplaceLocalNotificationsWorker"
        /**
         * Shared by every schedule call, so all requests join one unique work chain.
         */
        private const val UNIQUE_WORK_NAME = "replace_local_notifications"

        /**
         * Schedules the local notification replacement worker.
         * The work will be enqueued to run when network is available.
         * Uses append_or_replace policy for the unique work.
         */
        fun schedule(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // The tag matches the log tag, so work queried by tag finds these requests.
            val workRequest = OneTimeWorkRequest.Builder(CUPReplaceLocalNotificationsWorker::class.java)
                .addTag(TAG)
                .setConstraints(constraints)
                .build()

            // With APPEND_OR_REPLACE, a new request runs after any unfinished work of the same
            // name. If that earlier work failed or was cancelled, the new request replaces it
            // instead.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    UNIQUE_WORK_NAME,
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    workRequest
                )

            Timber.tag(TAG).i("Replace local notifications work scheduled")
        }
    }

    override suspend fun doWork(): Result {
        return try {
            Timber.tag(TAG).i("Starting replace local notifications work")

            val dependencies = EntryPoints.get(
                applicationContext,
                Dependencies::class.java
            )

            // Re-sync calendar event notifications
            dependencies.getReplaceCalendarEventLocalNotifications()
                .invoke(Unit)
                .catch { error ->
                    Timber.tag(TAG).e(error, "Failed to replace calendar event local notifications")
                }
                .collect()

            // Re-sync todo notifications
            dependencies.getReplaceTodoLocalNotifications()
                .invoke(Unit)
                .catch { error ->
                    Timber.tag(TAG).e(error, "Failed to replace todo local notifications")
                }
                .collect()

            // Reached even when a flow's error was swallowed, so success here does not mean both
            // replacements worked.
            Timber.tag(TAG).i("Replace local notifications work completed successfully")
            Result.success()
        } catch (e: Throwable) {
            Timber.tag(TAG).e(e, "Replace local notifications work failed")
            // Retry lets WorkManager run the work again under its backoff, with the network
            // constraint still applied.
            Result.retry()
        }
    }
}
