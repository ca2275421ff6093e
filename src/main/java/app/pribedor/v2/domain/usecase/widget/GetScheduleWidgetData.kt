package app.pribedor.v2.domain.usecase.widget

import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.data.model.widget.ScheduleWidgetData
import app.pribedor.v2.data.model.widget.WidgetScheduleItem
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.calevent.SubscribeAllEventsChanges
import app.pribedor.v2.domain.usecase.todos.SubscribeTodoChanges
import java.time.OffsetDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

class GetScheduleWidgetData @Inject constructor(
    private val subscribeAllEventsChanges: SubscribeAllEventsChanges,
    private val subscribeTodosChanges: SubscribeTodoChanges,
) : ReturnUseCase<Unit, ScheduleWidgetData>() {

    override suspend fun execute(params: Unit): Flow<ScheduleWidgetData> = flow {
        // firstOrNull takes only the first emission and stops collecting; a flow that completes
        // without emitting yields null, which orEmpty turns into an empty list.
        val events = subscribeAllEventsChanges(Unit).firstOrNull().orEmpty()
        val now = OffsetDateTime.now()
        val twoWeeksFromNow = now.plusDays(14)

        // Keeps events that overlap the window from now to 14 days ahead, both ends inclusive, so
        // an event that started yesterday and ends in an hour stays.
        val futureEvents = events.filter {
            !it.endTime.isBefore(now) && !it.startTime.isAfter(twoWeeksFromNow)
        }
        val deduplicatedEvents = dedupeMultiDayEvents(futureEvents)

        val todos = subscribeTodosChanges(Unit).firstOrNull().orEmpty()
        val upcomingTodos = todos.filter {
            val dueAt = it.dueAt
            dueAt != null && dueAt.isAfter(now) &&
                (dueAt.isBefore(twoWeeksFromNow) || dueAt.isEqual(twoWeeksFromNow))
        }

        val scheduleItems = buildList {
            upcomingTodos.forEach { todo ->
                add(
                    WidgetScheduleItem(
                        id = todo.todoId,
                        todo = todo,
                    ),
                )
            }
            deduplicatedEvents.forEach { event ->
                add(
                    WidgetScheduleItem(
                        id = event.calendarEventId,
                        event = event,
                    ),
                )
            }
        }

        emit(ScheduleWidgetData(scheduleItems))
    }

    /**
     * Sorting by start time first means that among copies sharing a key, the copy that starts
     * earliest is kept.
     */
    private fun dedupeMultiDayEvents(events: List<UserCalendarEvent>): List<UserCalendarEvent> {
        if (events.isEmpty()) return events
        val seen = mutableSetOf<String>()
        return events
            .sortedBy { it.startTime }
            .filter { event ->
                if (!isMultiDayEvent(event)) {
                    true
                } else {
                    // Multi-day events are keyed by calendar and external id, falling back to the event id
                    val key = event.externalId?.let { "${event.calendarId}:$it" }
                        ?: event.calendarEventId.toString()
                    // Set.add returns false for a key already seen, so later copies of the same
                    // multi-day event are filtered out.
                    seen.add(key)
                }
            }
    }

    private fun isMultiDayEvent(event: UserCalendarEvent): Boolean {
        // Compares calendar dates in each timestamp's own offset, so an event running from 22:00
        // to 01:00 the next day counts as multi-day.
        return event.startTime.toLocalDate() != event.endTime.toLocalDate()
    }
}
