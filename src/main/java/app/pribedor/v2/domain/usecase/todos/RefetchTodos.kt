package app.pribedor.v2.domain.usecase.todos

import app.pribedor.v2.data.repository.todos.TodosRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.notification.LocalNotificationScheduler
import app.pribedor.v2.domain.usecase.widget.RefreshScheduleWidgetData
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

class RefetchTodos @Inject constructor(
    internal val repository: TodosRepository,
    private val localNotificationScheduler: LocalNotificationScheduler,
    private val refreshScheduleWidgetData: RefreshScheduleWidgetData,
) : ReturnUseCase<Unit, Unit>() {
    /**
     * When no range is stored, both bounds passed to fetchTodos are null. Flow.map is lazy, so no
     * widget or notification work runs until the returned flow is collected.
     */
    override suspend fun execute(params: Unit) = repository.lastFetchedDateRange().let { result ->
        repository.fetchTodos(result?.from, result?.to).map {
            // collect() drains the refresh flow before scheduling, so notifications are
            // rescheduled only after the widget refresh finishes.
            refreshScheduleWidgetData(Unit).collect()
            localNotificationScheduler.scheduleNotificationReplacement()
        }
    }
}
