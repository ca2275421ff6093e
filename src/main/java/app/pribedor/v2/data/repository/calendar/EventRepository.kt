package app.pribedor.v2.data.repository.calendar

import app.pribedor.network.api.model.CalendarEvent
import app.pribedor.network.api.model.CalendarEventAcceptDecline
import app.pribedor.network.api.model.CalendarEventUserResponseStatus
import app.pribedor.network.api.model.Success
import app.pribedor.network.api.model.UserCalendar
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.data.local.calendar.DeviceCalendarEventReader
import app.pribedor.v2.data.model.calendar.CalendarRecurringEventUpdateAction
import app.pribedor.v2.data.model.filters.DateRange
import app.pribedor.v2.data.remote.calendar.UserCalendarEventService
import app.pribedor.v2.data.remote.calendar.UserCalendarRecurringEventService
import app.pribedor.v2.presentation.alerts.ext.key
import app.pribedor.v2.presentation.ext.toOffsetDateTime
import app.pribedor.v2.presentation.ext.toUserCalendarEvent

import java.time.Duration
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.TimeZone
import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

import org.dmfs.jems2.iterable.First
import org.dmfs.rfc5545.DateTime
import org.dmfs.rfc5545.Duration as JemsDuration
import org.dmfs.rfc5545.RecurrenceSet
import org.dmfs.rfc5545.recur.RecurrenceRule
import org.dmfs.rfc5545.recurrenceset.OfRule

import timber.log.Timber

/**
 * Repository for managing calendar events, including fetching, saving, deleting, and handling recurring events.
 */
class EventRepository @Inject constructor(
    val service: UserCalendarEventService,
    val recurringService: UserCalendarRecurringEventService,
    val deviceCalendarEventReader: DeviceCalendarEventReader,
    val cacheRepository: UserCalendarEventCacheRepository,
) {

    internal val eventsFlow: MutableStateFlow<List<UserCalendarEvent>?> = MutableStateFlow(null)
    internal val fetchedDateRangesFlow = MutableStateFlow<Set<DateRange>>(emptySet())

    /**
     * Fetches upcoming Pribedor events within a specified time range.
     * The range is (now - 12 months) to (now + 24 months).
     *
     * @return A [Flow] emitting a list of upcoming [UserCalendarEvent].
     */
    suspend fun fetchUpcomingPribedorEvents(): Flow<List<UserCalendarEvent>> {
        val from = OffsetDateTime.now().minusMonths(12)
        val until = OffsetDateTime.now().plusMonths(24)
        return service.fetchUpcomingPribedorEvents(from, until).map { events ->
            cacheRepository.saveEvents(events)
            events
        }
    }

    /**
     * Fetches a specific event by its ID.
     *
     * @param eventId The UUID of the event to fetch.
     * @return A [Flow] emitting the [UserCalendarEvent] if found, otherwise null.
     */
    suspend fun getEvent(eventId: UUID): Flow<UserCalendarEvent?> {
        return service.getEvent(eventId).map { event ->
            event?.also { replaceEvent(it) }
        }
    }

    /**
     * Accepts an invitation to an event.
     *
     * @param event The [UserCalendarEvent] to accept.
     * @return A [Flow] emitting the updated [UserCalendarEvent].
     */
    suspend fun acceptEvent(event: UserCalendarEvent): Flow<UserCalendarEvent?> {
        // The status is shown as CONFIRMED before the server answers. If the server emits null,
        // that local status stays.
        val confirmedEvent = event.copy(userResponseStatus = CalendarEventUserResponseStatus.CONFIRMED)
        replaceEvent(confirmedEvent)
        return service.respondToEvent(event.calendarEventId, CalendarEventAcceptDecline.ACCEPT).map { updated ->
            updated?.also { replaceEvent(it) }
        }
    }

    /**
     * Saves a calendar event, handling both new and updated events, including recurring event logic.
     *
     * @param event The [CalendarEvent] to save (API model).
     * @param sendInvites Whether to send invites.
     * @param action The type of update for recurring events.
     * @param pribedorCalId The UUID of the Pribedor calendar.
     * @return A [Flow] emitting the saved [UserCalendarEvent].
     */
    suspend fun saveEvent(
        event: CalendarEvent,
        sendInvites: Boolean,
        action: CalendarRecurringEventUpdateAction,
        pribedorCalId: UUID,
    ): Flow<UserCalendarEvent> {
        // The local change happens when this is called, before the returned flow is collected.
        // Nothing here reverts it if the request fails.
        replaceEvent(event, pribedorCalId, action)
        return SaveEventMappedFlow(service.saveEvent(event, sendInvites, action.toType(), null), this, event)
    }

    private suspend fun replaceEvent(
        item: CalendarEvent,
        pribedorCalId: UUID,
        updateType: CalendarRecurringEventUpdateAction,
    ) {
        replaceEvent(item.toUserCalendarEvent(pribedorCalId), updateType)
    }

    private fun List<UserCalendarEvent>.withoutEvent(event: UserCalendarEvent): List<UserCalendarEvent> {
        return filter { it.calendarEventId != event.calendarEventId }
    }

    internal fun List<UserCalendarEvent>.withoutEvents(events: List<UserCalendarEvent>): List<UserCalendarEvent> {
        val ids = events.map { it.calendarEventId }
        return filter { it.calendarEventId !in ids }
    }

    /**
     * For an instance, this removes every event of its series. For a master, it removes the events
     * whose recurringCalendarEventId is the master's ID. The master itself is removed by
     * withoutEvent.
     */
    private fun List<UserCalendarEvent>.withoutRecurringEvents(event: UserCalendarEvent): List<UserCalendarEvent> {
        return if (event.recurringCalendarEventId != null) {
            filter { it.recurringCalendarEventId != event.recurringCalendarEventId }
        } else {
            filter { it.recurringCalendarEventId != event.calendarEventId }
        }
    }

    /**
     * An event is dropped only if it starts strictly after the given event and has the same
     * recurringCalendarEventId. Earlier events and events from other series are kept.
     */
    private fun List<UserCalendarEvent>.withoutRecurringEventsAfter(event: UserCalendarEvent): List<UserCalendarEvent> {
        return filter {
            !it.startTime.isAfter(event.startTime) || it.recurringCalendarEventId != event.recurringCalendarEventId
        }
    }

    /**
     * Expands the recurrence rule into up to 999 extra instances after the first occurrence. Each
     * gets a random ID, a recurringCalendarEventId pointing to this event's calendarEventId, and
     * generated = true. Any exception in parsing or expansion is logged and the list comes back
     * unchanged, so no instances are generated at all.
     */
    private fun List<UserCalendarEvent>.withGeneratedEventsFrom(event: UserCalendarEvent): List<UserCalendarEvent> {
        return runCatching {
            // The offset and fractional seconds are dropped, and the wall-clock time is read again
            // in the device default time zone. For example, 09:30:00+02:00 becomes "T093000" in
            // whatever zone the device uses.
            val start = event.startTime.format((DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss")))
            val duration = Duration.between(event.startTime, event.endTime)
            val ruleIterator: RecurrenceSet = OfRule(RecurrenceRule(event.recurringRule), DateTime.parse(TimeZone.getDefault(), start))
            // The cap of 1000 keeps rules without COUNT or UNTIL finite. drop(1) skips the first
            // occurrence, because callers add the edited event itself with plus(event).
            val events: List<UserCalendarEvent> = First(1000, ruleIterator)
                .drop(1)
                .map {
                    val startTime = it.toLocalDateTime()
                    // The start-to-end gap moves through its ISO-8601 text, so every copy keeps
                    // the same length. For example, 10:00 to 11:30 gives PT1H30M.
                    val endTime = it.addDuration(JemsDuration.parse(duration.toString())).toLocalDateTime()
                    val eventID = UUID.randomUUID()
                    val recurringCalendarEventID = event.calendarEventId
                    event.copy(
                        startTime = startTime.toOffsetDateTime(),
                        endTime = endTime.toOffsetDateTime(),
                        recurringCalendarEventId = recurringCalendarEventID,
                        generated = true,
                        calendarEventId = eventID,
                    )
                }
            this + events
        }.getOrElse {
            Timber.tag("EventRepository").w(it, "failed to generate recurring events")
            this
        }
    }

    /**
     * Parsing expects exactly the yyyyMMdd'T'HHmmss form. Any other text throws, which inside
     * withGeneratedEventsFrom discards the whole expansion.
     */
    private fun DateTime.toLocalDateTime(): LocalDateTime {
        return LocalDateTime.parse(
            toString(),
            DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss")
        )
    }

    /**
     * Deletes an event by its ID.
     *
     * @param eventId The UUID of the event to delete.
     * @return A [Flow] emitting a [Success] object upon completion.
     */
    suspend fun deleteEvent(eventId: UUID): Flow<Success> {
        // Only the event with this exact ID is removed. Instances that point to it through
        // recurringCalendarEventId remain in state.
        eventsFlow.value?.let { currentEvents ->
            eventsFlow.emit(currentEvents.filter { event -> event.calendarEventId != eventId })
        }
        removeKeyDateByEventId(eventId)
        cacheRepository.deleteEvent(eventId)
        return service.deleteEvent(eventId)
    }

    /**
     * Declines an invitation to an event.
     *
     * @param event The [UserCalendarEvent] to decline.
     * @return A [Flow] emitting the updated [UserCalendarEvent].
     */
    suspend fun declineEvent(event: UserCalendarEvent): Flow<UserCalendarEvent?> {
        val declinedEvent = event.copy(userResponseStatus = CalendarEventUserResponseStatus.DECLINED)
        replaceEvent(declinedEvent)
        return service.respondToEvent(event.calendarEventId, CalendarEventAcceptDecline.DECLINE).map { updated ->
            updated?.also { replaceEvent(it) }
        }
    }

    /**
     * Gets events from the device's local calendar.
     *
     * @param calendar The [UserCalendar] to sync.
     * @param from The start time of the range.
     * @param to The end time of the range.
     * @return A [Flow] emitting a list of [CalendarEvent]s.
     */
    suspend fun getDeviceEvents(
        calendar: UserCalendar,
        from: OffsetDateTime,
        to: OffsetDateTime,
    ): Flow<List<CalendarEvent>> {
        // A calendar without an externalId has no device calendar to read, so the reader is never
        // called for it.
        if (calendar.externalId == null) return flowOf(emptyList())
        return deviceCalendarEventReader.getDeviceCalendarEvents(calendar.externalId, calendar.timezone, calendar.calendarId, from, to)
    }

    /**
     * Fetches all events within a specified date range.
     * It combines cached events and fresh events from the service.
     *
     * @param from The start date of the range.
     * @param to The end date of the range.
     * @return A [Flow] emitting a list of [UserCalendarEvent].
     */
    suspend fun fetchAllEvents(
        from: OffsetDateTime,
        to: OffsetDateTime,
    ): Flow<List<UserCalendarEvent>> {
        // Cached events are shown before the network returns, but only when the cache has
        // something for this range.
        val cachedEvents = cacheRepository.getEventsByDateRange(from, to)
        if (cachedEvents.isNotEmpty()) {
            val currentEvents = eventsFlow.value
            val currentEvents1 = currentEvents?.filterNot {
                it.startTime >= from && it.startTime <= to
            } ?: emptyList()
            val currentInEvents = currentEvents?.filter {
                it.startTime >= from && it.startTime <= to
            } ?: emptyList()
            
            // The state is listed before the cache, and distinctBy keeps the first match, so
            // in-memory events win over cached ones with the same key.
            val combined = (currentEvents1 + currentInEvents + cachedEvents).distinctBy { it.key() }
            
            eventsFlow.emit(combined)
        }
        
        return FetchAllEventsMapFlow(service.getAllEvents(from, to))
            .map { events ->
                cacheRepository.saveEvents(events)
                val currentEvents = eventsFlow.value ?: emptyList()
                // The server result replaces every state event that starts inside [from, to], with
                // both ends included. Events outside the range are kept.
                eventsFlow.emit(currentEvents.filterNot { it.startTime >= from && it.startTime <= to } + events)
                // The range is recorded only after the service emits. An empty result still
                // clears the range.
                fetchedDateRangesFlow.value = fetchedDateRangesFlow.value + DateRange(from.toLocalDate(), to.toLocalDate())
                events
            }
    }

    // --- Key Dates Management ---

    internal val keyDates = MutableStateFlow<List<UserCalendarEvent>>(emptyList())
    
    /**
     * Observes key dates changes.
     *
     * @return A [Flow] emitting a list of key [UserCalendarEvent]s.
     */
    fun keyDates(): Flow<List<UserCalendarEvent>> {
        return keyDates.asStateFlow()
    }

    /**
     * Saves a key date to the local state.
     *
     * @param event The [UserCalendarEvent] to mark as a key date.
     */
    suspend fun saveKeyDate(event: UserCalendarEvent) {
        // A key date with the same calendarEventId is replaced, not duplicated, and the list stays
        // ordered by startTime.
        val updatedKeyDates = keyDates.value
            .withoutEvent(event)
            .plus(event)
            .sortedBy { it.startTime }
        keyDates.emit(updatedKeyDates)
    }

    /**
     * Fetches key dates from the remote service.
     *
     * @return A [Flow] emitting a list of key [UserCalendarEvent]s.
     */
    suspend fun fetchKeyDates(): Flow<List<UserCalendarEvent>> {
        // Each emission replaces the whole key-date list, sorted by startTime. The list returned
        // to callers stays in server order.
        return service.getKeyDates().map { events ->
            keyDates.emit(events.sortedBy { it.startTime })
            events
        }
    }

    /**
     * Removes a key date by its event ID.
     *
     * @param eventId The UUID of the event.
     */
    suspend fun removeKeyDateByEventId(eventId: UUID) {
        // A StateFlow always holds a value, so this reads the current list. The early return
        // covers only the case of no matching key date.
        val event = keyDates.firstOrNull()?.firstOrNull { it.calendarEventId == eventId } ?: return
        deleteKeyDate(event)
    }

    /**
     * Removes a key date by its recurring event ID.
     *
     * @param eventId The UUID of the recurring event.
     */
    suspend fun removeKeyDateByRecurringEventId(eventId: UUID) {
        // Only the first key date of the series is removed. Other instances with the same
        // recurringCalendarEventId stay.
        val event = keyDates.firstOrNull()?.firstOrNull { it.recurringCalendarEventId == eventId } ?: return
        deleteKeyDate(event)
    }

    /**
     * Deletes a key date from the local state.
     *
     * @param event The [UserCalendarEvent] to unmark as a key date.
     */
    suspend fun deleteKeyDate(event: UserCalendarEvent) {
        val updatedKeyDates = keyDates.firstOrNull()?.withoutEvent(event) ?: emptyList()
        keyDates.emit(updatedKeyDates)
    }

    /**
     * Searches for events in the local state that match a search term.
     *
     * @param searchTerm The string to search for in event names.
     * @return A list of matching [UserCalendarEvent]s.
     */
    fun searchEvents(searchTerm: String): List<UserCalendarEvent> {
        // An empty search term matches every loaded event. Nothing is returned before events are
        // loaded.
        return eventsFlow.value?.filter { event ->
            event.name.lowercase().contains(searchTerm.lowercase())
        } ?: emptyList()
    }

    /**
     * Gets the set of date ranges that have already been fetched.
     *
     * @return A [Set] of [DateRange]s.
     */
    suspend fun fetchedDateRanges(): Set<DateRange> {
        return fetchedDateRangesFlow.value
    }

    /**
     * Observes changes to the fetched date ranges.
     *
     * @return A [Flow] emitting sets of [DateRange]s.
     */
    suspend fun fetchedDateRangesChanges(): Flow<Set<DateRange>> {
        return fetchedDateRangesFlow.asStateFlow()
    }

    /**
     * Clears the fetched date ranges state.
     */
    fun clearFetchedDateRanges() {
        fetchedDateRangesFlow.value = emptySet()
    }

    /**
     * Clears the events state.
     */
    fun clearEvents() {
        // This sets an empty list rather than null, so later replaceEvent and deleteEvent calls
        // will change state again.
        eventsFlow.value = emptyList()
    }

    /**
     * Updates the local events state after a sync or calendar update.
     *
     * @param calendarId Updated calendar ID.
     * @param deletedEventExternalIds Set of external IDs that were deleted.
     * @param toSave List of events that were updated.
     */
    suspend fun updateEventsState(
        calendarId: UUID,
        deletedEventExternalIds: Set<String>,
        toSave: List<CalendarEvent>,
    ) {
        cacheRepository.deleteEventsByCalendarAndExternalIds(calendarId, deletedEventExternalIds.toList())
        val currentEvents = eventsFlow.value ?: emptyList()
        // Events are matched by externalId alone. Saved events are put into state but not written
        // to the cache here.
        val updatedIds = toSave.map { it.externalId }.toHashSet()
        val filteredEvents = currentEvents.filter {
            it.externalId !in deletedEventExternalIds && it.externalId !in updatedIds
        }
        val newEvents = toSave.map { it.toUserCalendarEvent(calendarId) }
        eventsFlow.emit(filteredEvents + newEvents)
    }

    /**
     * Saves multiple calendar events to the remote service.
     *
     * @param calendarId The UUID of the calendar.
     * @param events The list of events to save.
     * @param updateState Whether to update the local state.
     * @return A [Flow] emitting a [Success] object.
     */
    suspend fun saveEvents(
        calendarId: UUID,
        events: List<CalendarEvent>,
        updateState: Boolean,
    ): Flow<Success> {
        // An empty list skips the network call and returns a local Success.
        if (events.isEmpty()) return flowOf(Success("empty events"))
        val response = service.saveEvents(events)
        return response.map { success ->
            if (updateState) {
                updateEventsState(calendarId, emptySet(), events)
            }
            success
        }
    }

    /**
     * Deletes events from the remote service by their calendar IDs.
     *
     * @param ids The list of calendar UUIDs whose events should be deleted.
     * @return A [Flow] emitting a [Success] object.
     */
    suspend fun deleteEventsByCalendarIds(ids: List<UUID>): Flow<Success> {
        if (ids.isEmpty()) return flowOf(Success("empty ids"))
        return service.deleteByCalendarIds(ids)
    }

    /**
     * Deletes specific events by their external IDs from the remote service.
     *
     * @param calendarId The UUID of the calendar.
     * @param externalEventIds The list of external event IDs to delete.
     * @param updateState Whether to update the local state.
     * @return A [Flow] emitting a [Success] object.
     */
    suspend fun deleteEvents(
        calendarId: UUID,
        externalEventIds: List<String>,
        updateState: Boolean,
    ): Flow<Success> {
        if (externalEventIds.isEmpty()) return flowOf(Success("empty ids"))
        val response = service.deleteEvents(calendarId, externalEventIds)
        return response.map { success ->
            if (updateState) {
                removeEvents(calendarId, externalEventIds)
            }
            success
        }
    }

    /**
     * Removes events from the local state by their external IDs.
     *
     * @param calendarId The calendar UUID.
     * @param externalEventIds The external IDs to remove.
     */
    internal suspend fun removeEvents(calendarId: UUID, externalEventIds: List<String>) {
        val currentEvents = eventsFlow.value
        if (currentEvents != null) {
            // Unlike updateEventsState, a match needs both the calendarId and the externalId. A
            // null state stays null.
            eventsFlow.emit(currentEvents.filterNot { it.calendarId == calendarId && it.externalId in externalEventIds })
        }
    }

    /**
     * Replaces a recurring calendar event in the state.
     *
     * @param event The event to replace.
     * @param updateType Logic for recurring event updates (this, this_future).
     */
    private suspend fun replaceRecurringEvent(
        event: UserCalendarEvent,
        updateType: CalendarRecurringEventUpdateAction? = null,
        events: List<UserCalendarEvent>,
    ) {
        // Only this instance is swapped. Other instances of the series are left as they are.
        if (updateType == CalendarRecurringEventUpdateAction.This) {
            eventsFlow.emit(events.withoutEvent(event).plus(event))
            return
        }
    
        // The edited instance and every later instance of its series are removed. The series is
        // then regenerated from this event, with the new instances pointing at this event's ID.
        if (updateType == CalendarRecurringEventUpdateAction.ThisFuture) {
            eventsFlow.emit(
                events.withoutEvent(event)
                    .withoutRecurringEventsAfter(event)
                    .withGeneratedEventsFrom(event)
                    .plus(event),
            )
            return
        }
    
        // When the action is neither This nor ThisFuture, only a series master (no
        // recurringCalendarEventId) causes a change. For an instance, state is left as it is. The
        // expansion uses the stored copy when one exists, so generated instances come from the
        // pre-edit start and rule, while the incoming event replaces the master.
        if (event.recurringCalendarEventId == null) {
            val editInstance = events.find { it.calendarEventId == event.calendarEventId } ?: event
            eventsFlow.emit(
                events.withoutEvent(event)
                    .withoutRecurringEvents(event)
                    .withGeneratedEventsFrom(editInstance)
                    .plus(event),
            )
        }
    }

    /**
     * Replaces a single event in the local state.
     *
     * @param event The event to replace.
     * @param action Logic for recurring event updates.
     */
    suspend fun replaceEvent(
        event: UserCalendarEvent,
        action: CalendarRecurringEventUpdateAction? = null,
    ) {
        // A null state means events were never loaded. Event state is then left alone, but key
        // dates below are still updated.
        val events = eventsFlow.value
        if (events != null) {
            if (event.recurringRule != null) {
                replaceRecurringEvent(event, action, events)
            } else {
                eventsFlow.emit(events.withoutEvent(event).plus(event))
            }
        }
        
        val keyDates = keyDates.value
        // An event that is already a key date is re-added even if its keyDate flag is now false.
        // Only deleteKeyDate and the remove methods take it out.
        if (keyDates.none { it.calendarEventId == event.calendarEventId } && !event.keyDate)
            return

        // Unlike saveKeyDate, this list is not re-sorted, so the replaced event ends up at the
        // end.
        this.keyDates.emit(
            keyDates
                .withoutEvent(event)
                .plus(event)
        )
    }

    /**
     * Observes overall event changes.
     *
     * @return A [Flow] emitting lists of [UserCalendarEvent]s.
     */
    suspend fun eventChanges(): Flow<List<UserCalendarEvent>> {
        // Null becomes an empty list, so observers cannot tell "not loaded" apart from "no
        // events".
        return eventsFlow.asStateFlow().map { it ?: emptyList() }
    }

    /**
     * Gets memories from the remote service and merges them into the local state.
     *
     * @return The list of memory events.
     */
    suspend fun getMemories(): List<UserCalendarEvent> {
        // Only the first emission is used. An empty result leaves both the cache and the state
        // unchanged.
        val memories = service.getMemories().firstOrNull() ?: emptyList()
        if (memories.isNotEmpty()) {
            cacheRepository.saveEvents(memories)
            val currentState = eventsFlow.value
            if (currentState == null) {
                eventsFlow.emit(memories)
            } else {
                eventsFlow.emit(currentState.withoutEvents(memories) + memories)
            }
        }
        return memories
    }

    /**
     * Marks an event as seen.
     *
     * @param eventId The UUID of the event.
     * @return A [Flow] emitting the updated [UserCalendarEvent].
     */
    suspend fun markSeen(eventId: UUID): Flow<UserCalendarEvent> = service.markSeen(eventId).map { event ->
        event.also { replaceEvent(it) }
    }
}
