package app.pribedor.v2.domain.usecase.todos

import app.pribedor.v2.data.repository.todos.TodosRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.notification.LocalNotificationScheduler
import app.pribedor.v2.domain.usecase.widget.RefreshScheduleWidgetData
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class FetchTodos @Inject constructor(
    internal val repository: TodosRepository,
    private val localNotificationScheduler: LocalNotificationScheduler,
    private val refreshScheduleWidgetData: RefreshScheduleWidgetData,
):
    ReturnUseCase<FetchTodos.Params, Unit>() {

    override suspend fun execute(params: Params): Flow<Unit> {
        return flow {
            val dateRange = repository.lastFetchedDateRange()

            val from = params.from
            val to = params.to

            // Skip fetching when the requested range lies within the last fetched range
            if (params.onlyIfMissing && from != null && to != null && dateRange != null && from >= dateRange.from && to <= dateRange.to) {
                // For example, a request for 5–10 March against a last fetched range of 1–31 March
                // emits here without fetching.
                emit(Unit)
                return@flow
            }

            // Without onlyIfMissing, a null bound falls back to the last fetched range's bound.
            val finalFrom = if (params.onlyIfMissing) params.fromIfMissing else params.from ?: dateRange?.from
            val finalTo = if (params.onlyIfMissing) params.toIfMissing else params.to ?: dateRange?.to

            repository.fetchTodos(
                from = finalFrom,
                to = finalTo,
            ).map {
                // Runs once per repository emission; collect() drains the fetch before the widget
                // refresh starts.
                localNotificationScheduler.scheduleNotificationReplacement()
            }.collect()

            refreshScheduleWidgetData(Unit).collect()
            emit(Unit)
        }
    }

    /**
     * The IfMissing bounds default to from and to, and replace them whenever onlyIfMissing is set.
     */
    data class Params(
        val from: LocalDate? = null,
        val to: LocalDate? = null,
        val onlyIfMissing: Boolean = false,
        val fromIfMissing: LocalDate? = from,
        val toIfMissing: LocalDate? = to
    )
}
