/*
 * Schedules notification alarms that broadcast to CUPNotificationReceiver and keeps one DAO row
 * per type and entity, whose generated id serves as both request code and notification id.
 * schedule finds or creates that row before setting the alarm; clearByType cancels each type's
 * alarms, then deletes their rows.
 */
package app.pribedor.v2.data.repository.notification

import android.app.AlarmManager
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.pribedor.receiver.CUPNotificationReceiver
import app.pribedor.v2.data.local.notification.ScheduledNotificationDao
import app.pribedor.v2.data.model.notification.ScheduledNotification
import app.pribedor.v2.data.model.notification.ScheduledNotificationType
import java.util.UUID
import javax.inject.Inject

class ScheduledNotificationRepository @Inject constructor(
    private val dao: ScheduledNotificationDao,
    private val alarmManager: AlarmManager,
    private val context: Context
) {
    /**
     * Extras play no part in Intent matching, so the intent built without a Notification for
     * cancelling still matches the scheduled one.
     */
    private suspend fun createIntent(id: Int, notif: Notification?): Intent {
        val notifIntent = Intent(context, CUPNotificationReceiver::class.java)
        notifIntent.putExtra(CUPNotificationReceiver.NOTIFICATION_ID, id)
        if(notif != null) {
            notifIntent.putExtra(CUPNotificationReceiver.NOTIFICATION, notif)
        }
        return notifIntent
    }

    private suspend fun cancelAlarm(id: Int) {
        val notifIntent = createIntent(id, null)
        val pendingIntent = PendingIntent.getBroadcast(context, id, notifIntent, PendingIntent.FLAG_IMMUTABLE)
        alarmManager.cancel(pendingIntent)
    }

    suspend fun clearByType(typ: ScheduledNotificationType) {
        // Alarms are cancelled before the rows are deleted, since the ids are needed to rebuild
        // each PendingIntent.
        val ids = dao.getIdsByType(typ)
        for(id in ids) {
            cancelAlarm(id.toInt())
        }
        dao.deleteByIds(ids)
    }

    suspend fun schedule(
        typ: ScheduledNotificationType,
        entityId: UUID,
        notification: Notification?,
        notifyAt: Long
    ): ScheduledNotification {
        // An existing row keeps its id, so rescheduling the same entity replaces the earlier alarm
        // instead of adding another.
        var scheduledNotif = dao.getByEntityId(typ, entityId)
        if(scheduledNotif == null) {
            scheduledNotif = ScheduledNotification(typ, entityId)
            scheduledNotif.id = dao.upsert(scheduledNotif).toInt()
        }

        val notifIntent = createIntent(scheduledNotif.id, notification)
        val pendingIntent = PendingIntent.getBroadcast(context, scheduledNotif.id, notifIntent, PendingIntent.FLAG_IMMUTABLE)

        // Without exact-alarm permission it falls back to set, which the system may deliver later
        // than notifyAt.
        if(alarmManager.canScheduleExactAlarms()) {
            alarmManager.setExact(
                AlarmManager.RTC_WAKEUP,
                notifyAt,
                pendingIntent
            )
        } else {
            alarmManager.set(
                AlarmManager.RTC_WAKEUP,
                notifyAt,
                pendingIntent
            )
        }

        return scheduledNotif
    }
}
