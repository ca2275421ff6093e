/*
 * Schedules one local notification through ScheduleLocalNotifications, with a real repository over
 * in-memory Room and Robolectric's AlarmManager. It then fires the alarm's PendingIntent by hand
 * and checks that a notification is posted with the request's title. The component's injector does
 * nothing, so the receiver runs with nothing injected.
 */
package app.pribedor.receiver

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.pribedor.EntryPointTestApp
import app.pribedor.v2.data.local.di.LocalDatabase
import app.pribedor.v2.data.model.notification.ScheduledNotificationType
import app.pribedor.v2.data.repository.analytics.AnalyticsRepository
import app.pribedor.v2.data.repository.notification.ScheduledNotificationRepository
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.notification.ScheduleLocalNotifications
import dagger.hilt.internal.GeneratedComponent
import java.util.UUID
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EntryPointTestApp::class)
class CUPNotificationReceiverTest {
    private val app = ApplicationProvider.getApplicationContext<EntryPointTestApp>()
    /**
     * In memory, so the single scheduled row comes only from this test.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, LocalDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun eventReminderFiresAndPostsItsNotification() = runBlocking {
        // Set before the alarm fires, because the receiver's injection goes through this
        // component.
        app.component = object : GeneratedComponent, CUPNotificationReceiver_GeneratedInjector {
            override fun injectCUPNotificationReceiver(broadcastReceiver: CUPNotificationReceiver) = Unit
        }
        val alarmManager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val repository = ScheduledNotificationRepository(db.scheduledNotificationDao(), alarmManager, app)
        // One hour ahead (60 × 60,000 = 3,600,000 ms), so the alarm lies in the future and stays
        // scheduled.
        val notifyAt = System.currentTimeMillis() + 60 * 60_000
        val request = ScheduleLocalNotifications.ScheduleLocalNotificationRequest(
            entityType = ScheduledNotificationType.PribedorCalendarEvent,
            entityId = UUID.randomUUID(),
            category = "reminder",
            contentTitle = "Dinner with Sam",
            contentDescription = "Table for two",
            notifyAt = notifyAt,
        )
        // The user and analytics repositories are mocks with nothing stubbed; collect() runs the
        // flow to its end, so scheduling is finished before the alarms are read.
        ScheduleLocalNotifications(app, repository, mock(UserRepository::class.java), mock(AnalyticsRepository::class.java))
            .invoke(ScheduleLocalNotifications.Params(listOf(request))).collect()

        // single() requires exactly one scheduled alarm.
        val alarm = shadowOf(alarmManager).scheduledAlarms.single()
        assertEquals(notifyAt, alarm.triggerAtMs)
        // Sends the alarm's broadcast; idling the main looper then runs the receiver, which
        // Robolectric queues there.
        alarm.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()

        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // "android.title" is the key under which a notification keeps its title.
        assertEquals("Dinner with Sam", posted.extras.getString("android.title"))
    }
}
