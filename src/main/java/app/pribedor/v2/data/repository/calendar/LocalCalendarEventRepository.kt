/*
 * Passes reads, upserts and deletions of locally synced calendar events straight through to the
 * injected DAO. It adds no logic of its own, so its behaviour is entirely the DAO's.
 */
package app.pribedor.v2.data.repository.calendar

import app.pribedor.v2.data.local.calendar.LocalCalendarEventDao
import app.pribedor.v2.data.model.calendar.LocalCalendarEvent
import javax.inject.Inject

class LocalCalendarEventRepository @Inject constructor(
    val dao: LocalCalendarEventDao
) {

    fun locallySyncedEvents(): List<LocalCalendarEvent> = dao.getAll()

    fun deleteAllLocallySyncedEvents() {
        dao.deleteAll()
    }

    fun deleteByIds(extCalId: String, ids: List<String>) {
        dao.deleteByIds(extCalId, ids)
    }

    fun saveAll(events: List<LocalCalendarEvent>) {
        dao.upsertAll(events)
    }
}
