/*
 * Background WorkManager job that refreshes all widget data once, reporting success when the
 * refresh completes and failure after logging any exception.
 */
package app.pribedor.v2.data.local.widget

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import app.pribedor.v2.domain.usecase.widget.RefreshAllWidgetData

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.firstOrNull

import timber.log.Timber

class WidgetUpdateWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val refreshAllWidgetData: RefreshAllWidgetData,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        return try {
            // firstOrNull takes only the first emission, then cancels the flow. An empty flow
            // still counts as success, since the value is discarded.
            refreshAllWidgetData(Unit).firstOrNull()
            Result.success()
        } catch (e: Exception) {
            Timber.e(e)
            Result.failure()
        }
    }
}
