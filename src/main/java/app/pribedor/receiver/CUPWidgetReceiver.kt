/*
 * Serves as the base receiver for the app's Glance widgets, with each subclass supplying its own
 * widget. When a widget is first enabled, it enqueues a unique periodic WidgetUpdateWorker job.
 */
package app.pribedor.receiver

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.pribedor.v2.data.local.widget.WidgetUpdateWorker
import java.util.concurrent.TimeUnit

abstract class CUPWidgetReceiver : GlanceAppWidgetReceiver() {
    
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        // Schedule periodic widget updates
        schedulePeriodicUpdates(context)
    }
    
    private fun schedulePeriodicUpdates(context: Context) {
        // Fifteen minutes is the shortest interval WorkManager allows for periodic work.
        val workRequest = PeriodicWorkRequestBuilder<WidgetUpdateWorker>(
            15, TimeUnit.MINUTES
        ).build()
        
        // Because of the shared unique name and the KEEP policy, enabling more widget types reuses
        // the existing schedule instead of replacing it.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "widget_updates",
            ExistingPeriodicWorkPolicy.KEEP,
            workRequest
        )
    }
    
    abstract override val glanceAppWidget: GlanceAppWidget
}
