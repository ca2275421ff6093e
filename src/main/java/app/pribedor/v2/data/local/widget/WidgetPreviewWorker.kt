/*
 * Publishes generated widget-picker previews for three widget receivers as a WorkManager job.
 * schedule enqueues a one-time request under a fixed unique name with a three-second delay and the
 * REPLACE policy, so a burst of calls collapses into one run after the calls stop. doWork then
 * calls setWidgetPreviews for each receiver in turn. An exception from any of them fails the whole
 * run, and the receivers after it are skipped.
 */
package app.pribedor.v2.data.local.widget

import android.content.Context
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.collection.intSetOf
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import app.pribedor.receiver.CUPGroceriesWidgetReceiver
import app.pribedor.receiver.CUPScheduleWidgetReceiver
import app.pribedor.receiver.CUPTodoWidgetReceiver

import java.util.concurrent.TimeUnit

import timber.log.Timber

class WidgetPreviewWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // Below Android 15 there is nothing to publish, so the job reports success rather than
        // failure and is not retried.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return Result.success()
        }

        try {
            val glanceManager = GlanceAppWidgetManager(applicationContext)

            setWidgetPreviews<CUPScheduleWidgetReceiver>(glanceManager, "CUPScheduleWidgetReceiver")
            setWidgetPreviews<CUPTodoWidgetReceiver>(glanceManager, "CUPTodoWidgetReceiver")
            setWidgetPreviews<CUPGroceriesWidgetReceiver>(glanceManager, "CUPGroceriesWidgetReceiver")

            return Result.success()
        } catch (e: Exception) {
            Timber.e(e, "Error setting widget previews")
            return Result.failure()
        }
    }

    /**
     * Reified T lets the receiver class be passed as a KClass without an extra parameter;
     * receiverName is used only in log messages.
     */
    @RequiresApi(Build.VERSION_CODES.VANILLA_ICE_CREAM)
    private suspend inline fun <reified T : GlanceAppWidgetReceiver> setWidgetPreviews(
        glanceManager: GlanceAppWidgetManager,
        receiverName: String
    ) {
        // 7: home screen, keyguard and search box widget categories
        val result = glanceManager.setWidgetPreviews(T::class, intSetOf(7))
        // 0: success, 1: rate limited; other results are not logged
        when (result) {
            0 -> Timber.d("Widget previews set successfully for $receiverName")

            1 -> Timber.w("Widget preview setting was rate limited for $receiverName")
        }
    }

    companion object {
        private const val UNIQUE_WORK_NAME = "widget_preview_update"
        private const val DEBOUNCE_SECONDS = 3L

        fun schedule(context: Context) {
            val request = OneTimeWorkRequestBuilder<WidgetPreviewWorker>()
                .setInitialDelay(DEBOUNCE_SECONDS, TimeUnit.SECONDS)
                .build()

            // REPLACE cancels a run still waiting out its delay; for example, calls at 0 s and 2 s
            // give a single run at about 5 s.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    UNIQUE_WORK_NAME,
                    ExistingWorkPolicy.REPLACE,
                    request
                )
        }
    }
}
