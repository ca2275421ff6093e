package app.pribedor.v2.domain.usecase.calevent

import app.pribedor.network.api.model.User
import app.pribedor.v2.data.model.calendar.CalendarDay
import app.pribedor.v2.data.model.calendar.DayData
import app.pribedor.v2.data.model.filters.FilterType
import app.pribedor.v2.data.repository.calendar.EventRepository
import app.pribedor.v2.data.repository.category.CategoryRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.filters.SubscribeFilterChanges
import app.pribedor.v2.domain.usecase.todos.SubscribeTodoByDay
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class SubscribeCalendarDay @Inject constructor(
    internal val repository: EventRepository,
    private val categoryRepository: CategoryRepository,
    private val subscribeEventByDay: SubscribeEventByDay,
    private val subscribeTodoByDay: SubscribeTodoByDay,
    private val subscribeFilterChanges: SubscribeFilterChanges,
    private val userChanges: SubscribeUserChanges,
    private val generateCalendarDay: GenerateCalendarDay,
) : ReturnUseCase<SubscribeCalendarDay.Params, CalendarDay>() {
    data class Params(val date: LocalDate)

    /**
     * combine emits only after all four sources have emitted at least once, so no day appears
     * until a non-null user arrives.
     */
    override suspend fun execute(params: Params): Flow<CalendarDay> {
        val eventFlow =
            subscribeEventByDay(
                SubscribeEventByDay.Params(date = params.date)
            )

        val todoFlow =
            subscribeTodoByDay(
                SubscribeTodoByDay.Params(date = params.date)
            )

        val filterFlow: Flow<Map<FilterType, Boolean>> = subscribeFilterChanges(Unit)
        val userFlow: Flow<User?> = userChanges(Unit)
        /**
         * A null result becomes an empty map; if two categories share a categoryId, associateBy
         * keeps the later one.
         */
        val categories = categoryRepository.categories()?.associateBy { it.categoryId } ?: emptyMap()
        return combine(
            eventFlow,
            todoFlow,
            userFlow.filterNotNull(),
            filterFlow,
        ) { events, todos, user, filter ->
            DayData(events, todos, user, filter)
        }
            .distinctUntilChanged()
            .debounce(100)
            .map {

                generateCalendarDay(
                    GenerateCalendarDay.Params(
                        params.date,
                        it.events,
                        it.todos,
                        categories,
                        it.filter,
                        user = it.user
                    )
                )
            }
    }
}
