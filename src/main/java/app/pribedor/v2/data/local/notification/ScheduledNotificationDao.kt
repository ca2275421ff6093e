/*
 * Declares Room queries over scheduled_notification rows, each holding a type, an entity UUID and
 * an Int id; the ids that getIdsByType returns can be passed to deleteByIds to clear one type in
 * bulk.
 */
package app.pribedor.v2.data.local.notification

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.pribedor.v2.data.model.notification.ScheduledNotification
import app.pribedor.v2.data.model.notification.ScheduledNotificationType
import java.util.UUID

@Dao
interface ScheduledNotificationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsert(scheduledNotification: ScheduledNotification): Long

    @Query("SELECT id FROM scheduled_notification WHERE type = :typ")
    fun getIdsByType(typ: ScheduledNotificationType): List<Int>

    /**
     * Returns null when no row matches both the type and the entity.
     */
    @Query("SELECT * FROM scheduled_notification WHERE type = :typ AND entityId = :entityId")
    fun getByEntityId(typ: ScheduledNotificationType, entityId: UUID): ScheduledNotification?

    @Query("DELETE FROM scheduled_notification WHERE id IN (:ids)")
    fun deleteByIds(ids: List<Int>)
}
