/*
 * Saves a calendar event and then brings the app's dependent state up to date. Nothing runs until
 * the returned flow is collected. The steps run in order: pick the target calendar, give the event
 * an id, fix yearly types, save through the repository, add a key-date record if needed,
 * reschedule notifications, then run each refresh use case one after another. The saved event is
 * emitted only at the end.
 */
package app.pribedor.v2.domain.usecase.calevent

import app.pribedor.network.api.model.CalendarEvent
import app.pribedor.network.api.model.CalendarEventType
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.data.model.calendar.CalendarRecurringEventUpdateAction
import app.pribedor.v2.data.repository.calendar.EventRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.calendar.GetMyPribedorCalendar
import app.pribedor.v2.domain.usecase.dateplanner.FetchDatePlannerState
import app.pribedor.v2.domain.usecase.home.FetchHomeSections
import app.pribedor.v2.domain.usecase.notification.LocalNotificationScheduler
import app.pribedor.v2.domain.usecase.widget.RefreshDayWidgetData
import app.pribedor.v2.domain.usecase.widget.RefreshScheduleWidgetData
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

class SaveEvent @Inject constructor(
    internal val repository: EventRepository,
    private val getMyPribedorCalendar: GetMyPribedorCalendar,
    private val fetchDatePlannerState: FetchDatePlannerState,
    private val fetchHomeSections: FetchHomeSections,
    private val localNotificationScheduler: LocalNotificationScheduler,
    private val refreshScheduleWidgetData: RefreshScheduleWidgetData,
    private val refreshDayWidgetData: RefreshDayWidgetData,
) : ReturnUseCase<SaveEvent.Params, UserCalendarEvent>() {
    /**
     * A null calendarId makes execute fall back to the user's own Pribedor calendar.
     */
    data class Params(
        val event: CalendarEvent,
        val sendInvites: Boolean,
        val action: CalendarRecurringEventUpdateAction,
        val calendarId: UUID?,
    )

    override suspend fun execute(params: Params): Flow<UserCalendarEvent> {
        return flow {
            // The caller's calendar comes first, then the user's own Pribedor calendar; with neither,
            // the flow fails before saving.
            val calendarId = params.calendarId ?: getMyPribedorCalendar(Unit).firstOrNull()?.calendarId ?: throw RuntimeException("failed to get my pribedor calendar id")
            // A new event gets a random id before saving, while an existing id is kept so the save
            // targets that same event.
            val eventId = params.event.calendarEventId ?: UUID.randomUUID()
            // Birthdays and anniversaries always repeat yearly and count as key dates
            val isYearlyEvent = params.event.eventType == CalendarEventType.BIRTHDAY || params.event.eventType == CalendarEventType.ANNIVERSARY
            val event = params.event.copy(
                calendarEventId = eventId,
                recurringRule = if (isYearlyEvent) "FREQ=YEARLY" else params.event.recurringRule,
                keyDate = if (isYearlyEvent) true else params.event.keyDate
            )
            // Only the repository's first emission is used; an empty flow fails the whole save.
            val event2 = repository.saveEvent(event, params.sendInvites, params.action, calendarId).firstOrNull() ?: throw RuntimeException("failed to save event")
            // Checks the prepared event's keyDate, not the saved copy's.
            if (event.keyDate) {
                val userCalendarEvents = repository.keyDates().firstOrNull()
                // Skipped when key dates can't be read; otherwise it adds the record only if that
                // id is absent, so saving an existing key date again adds no duplicate.
                if (userCalendarEvents != null && userCalendarEvents.none { it.calendarEventId == event2.calendarEventId }) repository.saveKeyDate(event2)
            }
            // Each collect finishes before the next starts, so a failing refresh stops the flow
            // before emit.
            localNotificationScheduler.scheduleNotificationReplacement()
            fetchDatePlannerState(Unit).collect()
            repository.fetchKeyDates().collect()
            fetchHomeSections(Unit).collect()
            refreshScheduleWidgetData(Unit).collect()
            refreshDayWidgetData(Unit).collect()
            emit(event2)
        }
    }
}
