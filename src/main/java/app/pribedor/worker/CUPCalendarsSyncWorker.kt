package app.pribedor.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.pribedor.v2.domain.usecase.calendar.PerformSyncAndRegister
import dagger.hilt.EntryPoints
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import timber.log.Timber

class CUPCalendarsSyncWorker(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    interface Dependencies {
        val performSyncAndRegister: PerformSyncAndRegister
    }

    override suspend fun doWork(): Result {
        return try {
            val logMessage = "Starting calendar sync work"
            Timber.tag(TAG).i(logMessage)

            // Check if we should apply a delay
            val currentTime = System.currentTimeMillis()
            // schedule() has already updated lastTriggeredAt, so this measures the time since the
            // latest schedule call, which may have come after this work was queued.
            val timeSinceLastTriggered = currentTime - lastTriggeredAt.get()
            val timeSinceLastFinished = currentTime - lastFinishedAt.get()

            // Apply delay if:
            // - We're within DELAY_WITHIN_THRESHOLD of last trigger, AND
            // - We finished less than LAST_FINISHED_AT_THRESHOLD ago
            val shouldApplyDelay =
                timeSinceLastTriggered <= DELAY_WITHIN_THRESHOLD &&
                timeSinceLastFinished < LAST_FINISHED_AT_THRESHOLD

            // Example: a trigger 30 s ago and a last run that finished 3 min ago give a 10 s wait.
            // A first run never waits because lastFinishedAt is 0.
            if (shouldApplyDelay) {
                Timber.tag(TAG).i("Applying delay before sync (${DELAY_MS}ms)")
                delay(DELAY_MS)
            }

            // Get dependencies using EntryPoints
            val dependencies = EntryPoints.get(
                applicationContext,
                Dependencies::class.java
            )
            dependencies.performSyncAndRegister
                .invoke(
                    PerformSyncAndRegister.Params(true)
                )
                .catch { error ->
                    val errorMessage = "Failed to perform sync and register"
                    Timber.tag(TAG).e(error, errorMessage)
                    // Rethrowing hands the error to the outer catch, which records the finish time
                    // and returns failure.
                    throw error
                }
                .collect()

            // Update the last finished timestamp after successful completion
            lastFinishedAt.set(System.currentTimeMillis())

            val completionMessage = "Calendar sync work completed successfully"
            Timber.tag(TAG).i(completionMessage)

            Result.success()
        } catch (e: Throwable) {
            // Update the last finished timestamp even if it failed
            lastFinishedAt.set(System.currentTimeMillis())
            
            val errorMessage = "Calendar sync work failed"
            Timber.tag(TAG).e(e, errorMessage)
            // WorkManager does not retry a failed result, so the next sync needs another
            // schedule() call.
            Result.failure()
        }
    }

    companion object {
        private const val UNIQUE_WORK_NAME = "calendar_sync"
        const val TAG = "CUPCalendarsSyncWorker"

        // Thread-safe timestamp tracking for debouncing and delays (in milliseconds)
        private val lastTriggeredAt = AtomicLong(0L)
        private val lastFinishedAt = AtomicLong(0L)
        private const val SKIP_WITHIN_THRESHOLD = 5_000L // 5 seconds
        private const val DELAY_WITHIN_THRESHOLD = 2 * 60_000L // 2 minutes
        private const val LAST_FINISHED_AT_THRESHOLD = 5 * 60_000L // 5 minutes
        private const val DELAY_MS = 10_000L // 10 seconds of padding delay

        /**
         * Schedule calendar sync work with internet connectivity constraint.
         * Work can be executed when connected to any network (Wi-Fi or Mobile data).
         * Includes debouncing to prevent rapid successive calls.
         */
        fun schedule(context: Context) {
            val currentTime = System.currentTimeMillis()
            // getAndSet records every call, including skipped ones, so calls arriving under 5
            // seconds apart keep being skipped until a gap appears. Both timestamps start at 0, so
            // the first call in a process is never skipped.
            val timeSinceLastTriggered = currentTime - lastTriggeredAt.getAndSet(currentTime)

            // Skip if triggered within the skip threshold
            if (timeSinceLastTriggered <= SKIP_WITHIN_THRESHOLD) {
                Timber.tag(TAG).i("Skipping calendar sync - triggered too frequently (${timeSinceLastTriggered}ms ago)")
                return
            }

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val request = OneTimeWorkRequest.Builder(CUPCalendarsSyncWorker::class.java)
                .addTag(TAG)
                .setConstraints(constraints)
                .build()

            // APPEND_OR_REPLACE chains this request behind pending sync work. If the existing
            // chain failed or was cancelled, this request replaces it instead of inheriting that
            // failure.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    UNIQUE_WORK_NAME,
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    request,
                )

            val scheduleMessage = "Calendar sync work scheduled with network constraint"
            Timber.tag(TAG).i(scheduleMessage)
        }
    }
}
