package app.pribedor.receiver

import android.app.AlarmManager
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.pribedor.EntryPointTestApp
import app.pribedor.network.api.model.CalendarEventAlertReminder
import app.pribedor.network.api.model.DurationUnit
import app.pribedor.network.api.model.UserNotificationSetting
import app.pribedor.network.api.model.UserNotificationSettingType
import app.pribedor.network.api.model.UserTodo
import app.pribedor.v2.data.local.app.AppResources
import app.pribedor.v2.data.local.di.LocalDatabase
import app.pribedor.v2.data.repository.analytics.AnalyticsRepository
import app.pribedor.v2.data.repository.calendar.EventRepository
import app.pribedor.v2.data.repository.notification.ScheduledNotificationRepository
import app.pribedor.v2.data.repository.todos.TodosRepository
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.app.RegisterPeriodicReplaceLocalNotificationsJob
import app.pribedor.v2.domain.usecase.app.SubscribeNetworkAvailabilityChanges
import app.pribedor.v2.domain.usecase.calendar.RegisterCalendarUriChangeJob
import app.pribedor.v2.domain.usecase.calendar.RegisterPeriodicCalendarChangeJob
import app.pribedor.v2.domain.usecase.calevent.FetchEvents
import app.pribedor.v2.domain.usecase.calevent.ReplaceCalendarEventLocalNotifications
import app.pribedor.v2.domain.usecase.notification.ClearLocalNotifications
import app.pribedor.v2.domain.usecase.notification.ScheduleLocalNotifications
import app.pribedor.v2.domain.usecase.todos.ReplaceTodoLocalNotifications
import app.pribedor.v2.presentation.previewstubs.CalendarEventStubs
import app.pribedor.v2.presentation.previewstubs.UserStubs
import app.pribedor.worker.CUPSystemChangeWorker
import dagger.hilt.internal.GeneratedComponent
import java.time.OffsetDateTime
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.ArgumentMatchers
import org.mockito.Mockito.doReturn
import org.mockito.Mockito.mock
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EntryPointTestApp::class)
class CUPBootCompletedReceiverTest {
    private val app = ApplicationProvider.getApplicationContext<EntryPointTestApp>()
    /**
     * In memory, so each test starts with empty tables; main-thread queries are allowed because
     * the test calls the DAOs from its own thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, LocalDatabase::class.java).allowMainThreadQueries().build()

    /**
     * Closes the database after each test so no state carries over into the next.
     */
    @After
    fun close() = db.close()

    @Test
    fun bootSetsTheJobsAndTheEventRemindersUpAgain() = runBlocking<Unit> {
        // WorkManager is a static singleton, so one that an earlier test of this JVM started is
        // dropped first.
        WorkManagerImpl.setDelegate(null)
        // Installs a default configuration; getInstance then returns this instance.
        WorkManager.initialize(app, Configuration.Builder().build())
        val workManager = WorkManager.getInstance(app)
        val jobScheduler = app.getSystemService(JobScheduler::class.java)
        val alarmManager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Stores scheduled reminders in the database and sets them on alarmManager, whose
        // Robolectric shadow the last assertion reads.
        val reminders = ScheduledNotificationRepository(db.scheduledNotificationDao(), alarmManager, app)
        // The user from the stubs, with the calendar-event notification setting switched on.
        val user = UserStubs.user.copy(
            notificationSettings = listOf(UserNotificationSetting(UserNotificationSettingType.PRIBEDOR_CALENDAR_EVENTS, true)),
        )
        val userRepository = mock(UserRepository::class.java)
        doReturn(user).`when`(userRepository).user()
        val online = mock(SubscribeNetworkAvailabilityChanges::class.java)
        // The network is reported as available through a single emission of true.
        doReturn(flowOf(true)).`when`(online).invoke(any())
        // The event starts a day from now and has one reminder an hour ahead, so the expected
        // trigger is the start minus one hour, in whole seconds times 1000: a start at 10:00:00
        // tomorrow gives 09:00:00 as epoch milliseconds.
        val event = CalendarEventStubs.soulBar.copy(
            startTime = OffsetDateTime.now().plusDays(1),
            alertReminders = listOf(CalendarEventAlertReminder(1, DurationUnit.HOUR)),
        )
        val fetchEvents = mock(FetchEvents::class.java)
        doReturn(flowOf(listOf(event))).`when`(fetchEvents).invoke(any())
        val todos = mock(TodosRepository::class.java)
        doReturn(flowOf(emptyList<UserTodo>())).`when`(todos).fetchTodos(any(), any())
        val clear = ClearLocalNotifications(reminders)
        val schedule = ScheduleLocalNotifications(app, reminders, userRepository, mock(AnalyticsRepository::class.java))
        // The injector method does nothing, so the receiver gets nothing injected; the worker's
        // dependencies are the property overrides below.
        app.component = object : GeneratedComponent, CUPBootCompletedReceiver_GeneratedInjector, CUPSystemChangeWorker.Dependencies {
            override fun injectCUPBootCompletedReceiver(broadcastReceiver: CUPBootCompletedReceiver) = Unit
            // The three job registrations use the real JobScheduler, whose pending jobs the test
            // checks afterwards by id.
            override val registerCalendarUriChangeJob = RegisterCalendarUriChangeJob(jobScheduler)
            override val registerPeriodicCalendarChangeJob = RegisterPeriodicCalendarChangeJob(jobScheduler)
            override val registerPeriodicReplaceLocalNotificationsJob = RegisterPeriodicReplaceLocalNotificationsJob(jobScheduler)
            // EventRepository is a mock with nothing stubbed; the events come from fetchEvents.
            override val replaceCalendarEventLocalNotifications = ReplaceCalendarEventLocalNotifications(
                mock(EventRepository::class.java), workManager, fetchEvents, online, userRepository, clear, schedule,
            )
            override val replaceTodoLocalNotifications = ReplaceTodoLocalNotifications(
                todos, workManager, online, userRepository, clear, AppResources(app), schedule, app,
            )
        }

        // The receiver is called directly with a boot intent, the way the system would deliver it.
        CUPBootCompletedReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        // single() fails unless exactly one work was enqueued under this unique name.
        val work = workManager.getWorkInfosForUniqueWork("system_change_initialization").get().single()
        // The enqueued work waits for a network, so the test runs it in WorkManager's place.
        val direct = Executor { it.run() }
        // Builds the parameters from the enqueued work's id and tags, with empty input data and
        // run attempt count and generation both 0.
        val worker = CUPSystemChangeWorker(
            app,
            WorkerParameters(
                work.id, Data.EMPTY, work.tags, WorkerParameters.RuntimeExtras(), 0, 0, direct, Dispatchers.Unconfined,
                WorkManagerTaskExecutor(direct), mock(WorkerFactory::class.java),
                mock(ProgressUpdater::class.java), mock(ForegroundUpdater::class.java),
            ),
        )

        // The worker must report success when run once.
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        // Compared as a set, so the order in which the jobs were scheduled does not matter.
        assertEquals(setOf(1001, 1002, 1003), jobScheduler.allPendingJobs.map { it.id }.toSet())
        // Exactly one alarm, the event's reminder, at the time derived above.
        assertEquals(
            listOf(event.startTime.minusHours(1).toEpochSecond() * 1000),
            shadowOf(alarmManager).scheduledAlarms.map { it.triggerAtMs },
        )
    }

    /**
     * Returns null after registering the matcher, which stubbing accepts because the mocked call
     * does not read its argument.
     */
    private fun <T> any(): T {
        ArgumentMatchers.any<T>()
        @Suppress("UNCHECKED_CAST")
        return null as T
    }
}
