/*
 * Runs the refresh as a cold flow, so nothing is loaded or written until a collector starts it,
 * and each collection repeats the whole sequence.
 */
package app.pribedor.v2.domain.usecase.widget

import app.pribedor.v2.data.local.widget.WidgetManager
import app.pribedor.v2.data.local.widget.WidgetStateDao
import app.pribedor.v2.data.model.widget.ScheduleWidgetData
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

/**
 * Reloads the schedule widget items, stores them and refreshes all widgets,
 * then emits a single [Unit].
 */
class RefreshScheduleWidgetData @Inject constructor(
    private val getScheduleWidgetData: GetScheduleWidgetData,
    private val widgetStateDao: WidgetStateDao,
    private val widgetManager: WidgetManager,
) : ReturnUseCase<Unit, Unit>() {

    override suspend fun execute(params: Unit): Flow<Unit> {
        return flow {
            // Only the first value from the loader is used; if its flow finishes without emitting,
            // data is null.
            val data = getScheduleWidgetData(Unit).firstOrNull()
            // Null data or null items become an empty list, so the stored schedule is still
            // overwritten.
            val items = data?.items.orEmpty()

            widgetStateDao.updateWidgetScheduleItems(ScheduleWidgetData(items))
            widgetManager.updateAllWidgets()

            // Emitted once both steps return, even when no items were found.
            emit(Unit)
        }
    }
}
