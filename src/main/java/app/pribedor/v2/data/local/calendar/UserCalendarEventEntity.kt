/*
 * Room entity that caches one UserCalendarEvent per row. The whole event is stored in event_data,
 * while its key, calendar, external id and times are copied into their own columns so DAO queries
 * can filter and sort on them. cachedAt records when the row was built.
 */
package app.pribedor.v2.data.local.calendar

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.pribedor.network.api.model.UserCalendarEvent
import java.time.OffsetDateTime
import java.util.UUID

@Entity(tableName = "user_calendar_events")
data class UserCalendarEventEntity(
    @PrimaryKey
    @ColumnInfo(name = "calendar_event_id")
    val calendarEventId: UUID,
    
    @ColumnInfo(name = "calendar_id")
    val calendarId: UUID,
    
    @ColumnInfo(name = "external_id")
    val externalId: String?,
    
    @ColumnInfo(name = "event_data")
    val event: UserCalendarEvent,
    
    @ColumnInfo(name = "start_time")
    val startTime: OffsetDateTime,
    
    @ColumnInfo(name = "end_time")
    val endTime: OffsetDateTime?,
    
    @ColumnInfo(name = "cached_at")
    val cachedAt: OffsetDateTime = OffsetDateTime.now()
) {
    companion object {

        /**
         * cachedAt is left at its default, so each conversion stamps the current time, and
         * upserting a converted event refreshes it.
         */
        fun fromUserCalendarEvent(event: UserCalendarEvent): UserCalendarEventEntity {
            return UserCalendarEventEntity(
                calendarEventId = event.calendarEventId,
                calendarId = event.calendarId,
                externalId = event.externalId,
                event = event,
                startTime = event.startTime,
                endTime = event.endTime
            )
        }
    }
}
