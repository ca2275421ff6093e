package app.pribedor.v2.domain.usecase.schedule

import app.pribedor.v2.data.model.item.GenericItem
import app.pribedor.v2.data.model.item.allDay
import app.pribedor.v2.data.model.item.endTime
import app.pribedor.v2.data.model.item.startTime
import app.pribedor.v2.data.model.schedule.ScheduleDay
import app.pribedor.v2.data.repository.category.CategoryRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.calevent.SubscribeEventByDay
import app.pribedor.v2.domain.usecase.todos.SubscribeTodoByDay
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class SubscribeScheduleDayChanges @Inject constructor(
    internal val categoryRepository: CategoryRepository,
    private val subscribeEventByDay: SubscribeEventByDay,
    private val subscribeTodoByDay: SubscribeTodoByDay
) : ReturnUseCase<SubscribeScheduleDayChanges.Params, ScheduleDay>() {

    companion object {
        /**
         * When no event is ongoing or upcoming, at most this many past events survive trimming.
         */
        private const val TooManyPastEventsLimit = 2
    }

    override suspend fun execute(params: Params): Flow<ScheduleDay> {
        // Combine waits for both streams to emit, and distinctUntilChanged skips a pair equal to
        // the previous one.
        val scheduleDayFlow = combine(
            subscribeEventByDay.invoke(SubscribeEventByDay.Params(params.date)),
            subscribeTodoByDay.invoke(SubscribeTodoByDay.Params(params.date))
        ) { events, todos -> events to todos }
            .distinctUntilChanged()

        val allCategories = categoryRepository.categories()
        // A null category list becomes an empty map, so every event gets a null category.
        val categories = allCategories?.associateBy { it.categoryId }.orEmpty()

        return scheduleDayFlow.map { (events, todos) ->
            val now = LocalDateTime.now()
            val genericItems = events.map {
                GenericItem.Event(
                    it,
                    it.categoryId?.let { categoryId -> categories[categoryId] }
                )
            } + todos.map {
                GenericItem.Todo(
                    todo = it
                )
            } + if (params.date == now.toLocalDate()) listOf(
                GenericItem.TimeIndicator(now)
            ) else emptyList()

            // With no current or upcoming event, a few past events stay visible; otherwise all past events are hidden
            val tooManyPastEventFirstCutOff =
                if (genericItems.count { (it is GenericItem.Event && (it.endTime.isAfter(now) || it.endTime == now)) } == 0) TooManyPastEventsLimit else 0

            // Counts past events in sorted order. With no ongoing or upcoming event and past
            // events A, B, C, the counts are 1, 2, 3, so only C is dropped. If any event is
            // ongoing or upcoming, the cutoff is 0 and every past event is dropped.
            val tooManyEventsCount = AtomicInteger(0)

            ScheduleDay(
                date = params.date,
                items = sortItems(genericItems)
                    .filter {
                        // An end time equal to now counts as not past. Short-circuiting means the
                        // counter only advances for past events when trimming is on.
                        !(params.hideTooManyPastEvents && it is GenericItem.Event && !(it.endTime
                            .isAfter(now) || it.endTime == now) && tooManyEventsCount.incrementAndGet() > tooManyPastEventFirstCutOff)
                    }
            )
        }
    }

    /**
     * False sorts before true, so all-day items come first, then items by start time, then by end
     * time.
     */
    private fun sortItems(scheduleItems: List<GenericItem>): List<GenericItem> =
        scheduleItems.sortedWith(
            compareBy({ !(it.allDay) }, { it.startTime }, { it.endTime })
        )

    data class Params(val date: LocalDate, val hideTooManyPastEvents: Boolean)
}
