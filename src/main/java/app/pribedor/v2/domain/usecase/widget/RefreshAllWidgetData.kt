package app.pribedor.v2.domain.usecase.widget

import app.pribedor.v2.domain.usecase.ReturnUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

class RefreshAllWidgetData @Inject constructor(
    private val refreshDayWidgetData: RefreshDayWidgetData,
    private val refreshGroceriesWidgetData: RefreshGroceriesWidgetData,
    private val refreshTodoListWidgetData: RefreshTodoListWidgetData,
    private val refreshScheduleWidgetData: RefreshScheduleWidgetData
) : ReturnUseCase<Unit, Unit>() {
    override suspend fun execute(params: Unit): Flow<Unit> = flow {
        // An empty flow gives null from firstOrNull rather than throwing, so it does not stop the
        // later refreshes.
        refreshDayWidgetData(Unit).firstOrNull()
        refreshGroceriesWidgetData(Unit).firstOrNull()
        refreshTodoListWidgetData(Unit).firstOrNull()
        refreshScheduleWidgetData(Unit).firstOrNull()

        emit(Unit)
    }
}
