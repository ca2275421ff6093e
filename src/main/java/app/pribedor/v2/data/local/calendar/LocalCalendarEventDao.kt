/*
 * Room DAO for the local_calendar_event table, with reads, single and bulk writes, and deletes.
 * None of the methods suspend, so callers must run them off the main thread.
 */
package app.pribedor.v2.data.local.calendar

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.pribedor.v2.data.model.calendar.LocalCalendarEvent

@Dao
interface LocalCalendarEventDao {
    @Query("SELECT * FROM local_calendar_event")
    fun getAll(): List<LocalCalendarEvent>

    /**
     * IGNORE leaves an existing row with the same key untouched, while upsertAll replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(evt: LocalCalendarEvent): Unit

    @Update
    fun update(evt: LocalCalendarEvent): Unit

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsertAll(events: List<LocalCalendarEvent>)

    @Delete
    fun delete(evt: LocalCalendarEvent)

    /**
     * Prunes one external calendar. Rows of extCalId whose id is not in ids are deleted, so ids
     * ["a","b"] keeps a and b and removes the rest.
     */
    @Query("DELETE FROM local_calendar_event WHERE externalCalendarId = :extCalId AND id NOT IN (:ids)")
    fun deleteByIds(extCalId: String, ids: List<String>)

    @Query("DELETE FROM local_calendar_event")
    fun deleteAll()
}
