package app.pribedor.v2.domain.usecase.widget

import app.pribedor.v2.data.local.widget.WidgetManager
import app.pribedor.v2.data.local.widget.WidgetStateDao
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

/**
 * Reloads the to-do list widget data, stores it and refreshes all widgets when
 * data is available, then emits a single [Unit].
 */
class RefreshTodoListWidgetData @Inject constructor(
    private val getTodoListWidgetData: GetTodoListWidgetData,
    private val widgetStateDao: WidgetStateDao,
    private val widgetManager: WidgetManager,
) : ReturnUseCase<Unit, Unit>() {

    override suspend fun execute(params: Unit): Flow<Unit> {
        return flow {
            // Unlike the schedule refresh, nothing is stored or redrawn when no data arrives, so
            // the previous to-do state stays.
            getTodoListWidgetData(Unit).firstOrNull()?.let {
                widgetStateDao.updateTodoListWidgetData(it)
                widgetManager.updateAllWidgets()
            }

            // This is emitted either way, so callers always get exactly one Unit.
            emit(Unit)
        }
    }
}
