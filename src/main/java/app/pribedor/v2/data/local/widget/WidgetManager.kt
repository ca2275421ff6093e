/*
 * Refreshes every placed widget of the app's four Glance widget types on a background coroutine
 * and, on Android 15 and later, queues a debounced preview refresh through WidgetPreviewWorker.
 * updateAllWidgets is fire-and-forget: it returns at once, and any exception is only logged.
 */
package app.pribedor.v2.data.local.widget

import android.content.Context
import android.os.Build

import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.updateAll

import app.pribedor.v2.presentation.widget.day.PribedorDayWidget
import app.pribedor.v2.presentation.widget.grocery.PribedorGroceriesWidget
import app.pribedor.v2.presentation.widget.schedule.PribedorScheduleWidget
import app.pribedor.v2.presentation.widget.todos.PribedorTodosWidget

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

@Singleton
class WidgetManager @Inject constructor(
    @ApplicationContext private val context: Context
) {

    fun updateAllWidgets() {
        // A new scope is created on each call and is never cancelled, so callers cannot await or
        // cancel the update.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val glanceManager = GlanceAppWidgetManager(context)
                val widgets = listOf<GlanceAppWidget>(
                    PribedorDayWidget(),
                    PribedorScheduleWidget(),
                    PribedorTodosWidget(),
                    PribedorGroceriesWidget(),
                )

                // Placed widget ids are gathered only to decide whether any exist and to count
                // them for the log; updateAll finds the instances of each widget type itself.
                val activeWidgetIds = mutableListOf<GlanceId>()
                widgets.forEach { widget ->
                    activeWidgetIds.addAll(glanceManager.getGlanceIds(widget.javaClass))
                }

                if (activeWidgetIds.isEmpty()) {
                    Timber.d("No widgets found to update")
                } else {
                    widgets.forEach { widget ->
                        widget.updateAll(context)
                    }
                    Timber.d("Triggered update for ${activeWidgetIds.size} widgets")
                }

                // Previews are scheduled even when no widget is placed, because they are shown in
                // the widget picker.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    WidgetPreviewWorker.schedule(context)
                }
            } catch (e: Exception) {
                Timber.e(e, "Error updating widgets")
            }
        }
    }
}
