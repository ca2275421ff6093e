/*
 * Reads the groceries widget data once, stores it in widget state and redraws all widgets. If the
 * flow is empty or gives null, nothing is stored or redrawn, but Unit is still emitted.
 */
package app.pribedor.v2.domain.usecase.widget

import app.pribedor.v2.data.local.widget.WidgetManager
import app.pribedor.v2.data.local.widget.WidgetStateDao
import app.pribedor.v2.domain.usecase.ReturnUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

class RefreshGroceriesWidgetData @Inject constructor(
    private val getGroceriesWidgetData: GetGroceriesWidgetData,
    private val widgetStateDao: WidgetStateDao,
    private val widgetManager: WidgetManager
) : ReturnUseCase<Unit, Unit>() {
    override suspend fun execute(params: Unit): Flow<Unit> = flow {
        getGroceriesWidgetData(Unit).firstOrNull()?.let {
            widgetStateDao.updateGroceriesWidgetData(it)
            // Every widget is redrawn, not just the groceries one.
            widgetManager.updateAllWidgets()
        }

        emit(Unit)
    }
}
