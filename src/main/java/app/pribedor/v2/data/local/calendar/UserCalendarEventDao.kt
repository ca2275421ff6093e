/*
 * Room DAO for the user_calendar_events cache, keyed by calendar_event_id, with every list ordered
 * by start_time ascending. The range reads and deletes share one predicate: the start is on or
 * after from, and the end is null or on or before to. An event that runs past to is never read or
 * deleted by these range calls. deleteByDateRangeExcludingIds lets a refresh keep the events it
 * just wrote and drop the rest of that window.
 */
package app.pribedor.v2.data.local.calendar

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.time.OffsetDateTime
import java.util.UUID

@Dao
interface UserCalendarEventDao {
    @Query("SELECT * FROM user_calendar_events WHERE calendar_event_id = :eventId")
    fun getById(eventId: UUID): UserCalendarEventEntity?

    @Query("SELECT * FROM user_calendar_events WHERE calendar_id = :calendarId ORDER BY start_time ASC")
    fun getByCalendarId(calendarId: UUID): List<UserCalendarEventEntity>

    @Query("SELECT * FROM user_calendar_events ORDER BY start_time ASC")
    fun getAll(): List<UserCalendarEventEntity>

    /**
     * REPLACE overwrites the whole row for a matching calendar_event_id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsert(event: UserCalendarEventEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsertAll(events: List<UserCalendarEventEntity>)

    @Query("DELETE FROM user_calendar_events WHERE calendar_event_id = :eventId")
    fun deleteById(eventId: UUID)

    @Query("DELETE FROM user_calendar_events WHERE calendar_id = :calendarId")
    fun deleteByCalendarId(calendarId: UUID)

    /**
     * Rows with a null external_id never match IN, so this call leaves them in place.
     */
    @Query("DELETE FROM user_calendar_events WHERE calendar_id = :calendarId AND external_id IN (:externalIds)")
    fun deleteByCalendarIdAndExternalIds(calendarId: UUID, externalIds: List<String>)

    /**
     * For January 1–31, an event from Jan 30 to Feb 2 is excluded because its end passes to. An
     * event starting Jan 15 with no end is included.
     */
    @Query("SELECT * FROM user_calendar_events WHERE start_time >= :from AND (end_time IS NULL OR end_time <= :to) ORDER BY start_time ASC")
    fun getByDateRange(from: OffsetDateTime, to: OffsetDateTime): List<UserCalendarEventEntity>

    @Query("SELECT * FROM user_calendar_events WHERE start_time >= :from ORDER BY start_time ASC")
    fun getUpcoming(from: OffsetDateTime): List<UserCalendarEventEntity>

    @Query("DELETE FROM user_calendar_events")
    fun deleteAll()

    @Query("SELECT COUNT(*) FROM user_calendar_events")
    fun getCount(): Int

    /**
     * Same window as getByDateRange, but ids are kept, so only events in the range that are
     * missing from ids are removed.
     */
    @Query("DELETE FROM user_calendar_events WHERE start_time >= :from AND (end_time IS NULL OR end_time <= :to) AND calendar_event_id NOT IN (:ids)")
    fun deleteByDateRangeExcludingIds(from: OffsetDateTime, to: OffsetDateTime, ids: List<UUID>)

    @Query("DELETE FROM user_calendar_events WHERE start_time >= :from AND (end_time IS NULL OR end_time <= :to)")
    fun deleteByDateRange(from: OffsetDateTime, to: OffsetDateTime)
}
