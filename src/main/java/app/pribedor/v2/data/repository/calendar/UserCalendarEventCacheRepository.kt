/*
 * Caches user calendar events in local storage. Each write converts events with
 * UserCalendarEventEntity.fromUserCalendarEvent before upserting, and each read maps stored
 * entities back through their event property. Lookups and deletions by event id, calendar id,
 * external ids or date range all go to the DAO. As a singleton, one instance is shared wherever it
 * is injected.
 */
package app.pribedor.v2.data.repository.calendar

import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.data.local.calendar.UserCalendarEventDao
import app.pribedor.v2.data.local.calendar.UserCalendarEventEntity
import java.time.OffsetDateTime
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserCalendarEventCacheRepository @Inject constructor(
    private val dao: UserCalendarEventDao
) {

    fun saveEvent(event: UserCalendarEvent) {
        dao.upsert(UserCalendarEventEntity.fromUserCalendarEvent(event))
    }

    fun saveEvents(events: List<UserCalendarEvent>) {
        dao.upsertAll(events.map { UserCalendarEventEntity.fromUserCalendarEvent(it) })
    }

    /**
     * Returns null when the DAO finds no row for this id.
     */
    fun getEvent(eventId: UUID): UserCalendarEvent? =
        dao.getById(eventId)?.event

    fun getEventsByCalendar(calendarId: UUID): List<UserCalendarEvent> =
        dao.getByCalendarId(calendarId).map(UserCalendarEventEntity::event)

    fun getEventsByDateRange(from: OffsetDateTime, to: OffsetDateTime): List<UserCalendarEvent> =
        dao.getByDateRange(from, to).map(UserCalendarEventEntity::event)

    fun getAllEvents(): List<UserCalendarEvent> =
        dao.getAll().map(UserCalendarEventEntity::event)

    /**
     * The default is evaluated at each call, so omitting it asks for events upcoming from the
     * current moment.
     */
    fun getUpcomingEvents(from: OffsetDateTime = OffsetDateTime.now()): List<UserCalendarEvent> =
        dao.getUpcoming(from).map(UserCalendarEventEntity::event)

    fun deleteEvent(eventId: UUID) {
        dao.deleteById(eventId)
    }

    fun deleteEventsByCalendar(calendarId: UUID) {
        dao.deleteByCalendarId(calendarId)
    }

    fun deleteEventsByCalendarAndExternalIds(calendarId: UUID, externalIds: List<String>) {
        // An empty list returns early, so the DAO is never called with an empty id list.
        if (externalIds.isEmpty()) return
        dao.deleteByCalendarIdAndExternalIds(calendarId, externalIds)
    }

    fun deleteEventsByDateRange(from: OffsetDateTime, to: OffsetDateTime) {
        dao.deleteByDateRange(from, to)
    }

    fun deleteEventsByDateRangeExcludingIds(
        from: OffsetDateTime,
        to: OffsetDateTime,
        ids: List<UUID>
    ) {
        dao.deleteByDateRangeExcludingIds(from, to, ids)
    }

    fun clearCache() {
        dao.deleteAll()
    }
}
