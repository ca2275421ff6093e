/*
 * Runs the Room DAO for synced calendar events against a fresh in-memory LocalDatabase. It
 * inserts, upserts, updates and deletes rows, checking the stored shasums and which row ids remain
 * after each step. Each row's id combines the event id and the calendar id, so event "a" in
 * calendar "cal1" becomes "a_cal1". Because of that, the same event id in two calendars is stored
 * as two separate rows.
 */
package app.pribedor.v2.data.local.calendar

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.pribedor.v2.data.local.di.LocalDatabase
import app.pribedor.v2.data.model.calendar.LocalCalendarEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalCalendarEventDaoTest {

    /**
     * Each test instance gets its own in-memory database; main-thread queries are allowed because
     * the DAO is called directly on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), LocalDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    private val dao = db.localCalendarEventDao()

    @After
    fun close() = db.close()

    @Test
    fun syncedEventsAreKeptUpdatedAndPrunedPerCalendar() {
        dao.upsertAll(
            listOf(
                LocalCalendarEvent("cal1", "a", "sha-a"),
                LocalCalendarEvent("cal1", "b", "sha-b"),
                LocalCalendarEvent("cal2", "a", "sha-a2"),
            ),
        )
        // insert keeps the stored row on an id clash; upsertAll and update replace it.
        dao.insert(LocalCalendarEvent("cal1", "a", "ignored"))
        // Replaces the stored shasum of b_cal1, sha-b, with sha-b2; a_cal1 keeps sha-a because the
        // insert above was ignored.
        dao.upsertAll(listOf(LocalCalendarEvent("cal1", "b", "sha-b2")))
        dao.update(LocalCalendarEvent("cal2", "a", "sha-a3"))
        assertEquals(
            setOf("a_cal1" to "sha-a", "b_cal1" to "sha-b2", "a_cal2" to "sha-a3"),
            dao.getAll().map { it.id to it.shasum }.toSet(),
        )

        // Pruning touches only the given calendar; an empty id list clears it.
        dao.deleteByIds("cal1", listOf("b_cal1"))
        // deleteByIds keeps only the listed ids within cal1 and removes the rest of that calendar,
        // so a_cal1 goes while a_cal2 in cal2 stays.
        assertEquals(setOf("b_cal1", "a_cal2"), dao.getAll().map { it.id }.toSet())
        dao.deleteByIds("cal2", emptyList())
        // Room's delete matches on the primary key, so the shasum "any" does not stop b_cal1 from
        // being removed, leaving the table empty.
        dao.delete(LocalCalendarEvent("cal1", "b", "any"))
        assertEquals(emptyList<LocalCalendarEvent>(), dao.getAll())
    }
}
