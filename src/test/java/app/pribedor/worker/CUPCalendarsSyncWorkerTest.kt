/*
 * Tests that CUPCalendarsSyncWorker reads the phone's calendar and uploads its events to the
 * matching calendar in the backend. A ContentProvider registered under CalendarContract.AUTHORITY
 * answers the Calendars query with one calendar of the account, and an Instances query for that
 * account with one appointment. The backend already holds a calendar whose externalId is the same
 * account name. The worker is built by hand with WorkerParameters and run on a pool thread.
 * Meanwhile the test keeps running the main looper and polls the store until an event for that
 * calendar appears.
 */
package app.pribedor.worker

import android.Manifest.permission.READ_CALENDAR
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CalendarContract
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Instances
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.pribedor.AppTestRunner
import app.pribedor.SignedInApp
import app.pribedor.v2.presentation.MainActivity
import app.pribedor.v2.presentation.widget.account
import backend.addCalendar
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.UUID
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(AppTestRunner::class)
@Config(sdk = [35])
class CUPCalendarsSyncWorkerTest {
    @get:Rule(order = 0) val app = SignedInApp()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    /** The phone's calendar provider: Sam's work calendar with one appointment tomorrow. */
    class CalendarProvider : ContentProvider() {
        override fun onCreate() = true
        // Builds a cursor with exactly the requested columns. Each column is looked up by name in
        // the row map, so columns the map lacks come back null.
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            MatrixCursor(projection).apply {
                val row: Map<String, Any?> = when {
                    // The calendar list is matched on the exact URI.
                    uri == Calendars.CONTENT_URI -> mapOf(
                        Calendars.ACCOUNT_TYPE to "com.google", Calendars.ACCOUNT_NAME to "sam@mail.example",
                        Calendars.OWNER_ACCOUNT to "sam@mail.example", Calendars.CALENDAR_DISPLAY_NAME to "Work",
                        Calendars.CALENDAR_TIME_ZONE to "UTC",
                    )
                    // Instance URIs carry extra path segments after the base, so they are matched
                    // by prefix, and only when the selection arguments are exactly the account
                    // name.
                    uri.toString().startsWith(Instances.CONTENT_URI.toString()) && args?.toList() == listOf("sam@mail.example") -> mapOf(
                        Instances._ID to 41L, Instances.EVENT_ID to 7L, Instances.TITLE to "Dentist",
                        Instances.BEGIN to dentist.toInstant().toEpochMilli(), Instances.END to dentist.plusHours(1).toInstant().toEpochMilli(),
                        Instances.EVENT_TIMEZONE to "UTC", Instances.EVENT_END_TIMEZONE to "UTC", Instances.ALL_DAY to 0,
                        Instances.STATUS to CalendarContract.Events.STATUS_CONFIRMED, Instances.VISIBLE to 1,
                    )
                    else -> return@apply
                }
                // Any other query leaves through the else branch before this line and gets an
                // empty cursor.
                addRow(projection!!.map { row[it] })
            }
        // Writes change nothing and report no rows.
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
        override fun getType(uri: Uri): String? = null
    }

    @Test
    fun theSyncUploadsTheEventsOfTheConnectedPhoneCalendar() {
        shadowOf(rule.activity.application).grantPermissions(READ_CALENDAR)
        Robolectric.setupContentProvider(CalendarProvider::class.java, CalendarContract.AUTHORITY)
        val store = app.backend.store
        // Sam connected the phone's work calendar earlier.
        val me = app.account("sam@mail.example")
        val calendarId = synchronized(store) {
            store.addCalendar(me, mutableMapOf("name" to "Work", "source" to "GOOGLE", "externalId" to "sam@mail.example",
                "access" to "READ", "timezone" to "UTC", "shareEventDetails" to true))
            // single throws unless exactly one calendar has this externalId; its calendarId is the
            // value uploaded events must carry.
            store.calendars.values.single { it["externalId"] == "sam@mail.example" }["calendarId"]
        }
        app.signIn(rule, "sam@mail.example")

        startSync()
        fun uploaded() = synchronized(store) { store.events.values.filter { it["calendarId"] == calendarId } }
        rule.waitUntil(30_000) { rule.waitForIdle(); uploaded().isNotEmpty() }
        // externalId is the instance _ID 41 as a string, not the event id 7.
        assertEquals(listOf("Dentist" to "41"), uploaded().map { it["name"] to it["externalId"] })
        // Compared as instants, so the offset the upload is written with does not matter.
        assertEquals(dentist.toInstant(), OffsetDateTime.parse(uploaded().single()["startTime"] as String).toInstant())
    }

    // WorkManager's part: the worker runs on a worker thread while the test lets the main looper run.
    private fun startSync() {
        // Runs each task on the calling thread.
        val direct = Executor { it.run() }
        // A random work id, empty input, no tags, and run attempt count and generation 0, with the
        // direct executor for the executors and mocks for the factory and updaters.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, direct, Dispatchers.Unconfined,
            WorkManagerTaskExecutor(direct), mock(WorkerFactory::class.java), mock(ProgressUpdater::class.java), mock(ForegroundUpdater::class.java),
        )
        val worker = CUPCalendarsSyncWorker(rule.activity.application, params)
        // The future is not joined. The worker runs on a pool thread so the main thread stays free
        // for waitUntil, and the outcome is judged only from the store.
        CompletableFuture.runAsync { runBlocking { worker.doWork() } }
    }

    companion object {
        /**
         * Tomorrow at 09:30 UTC with seconds and nanoseconds zeroed, so the value comes through
         * the provider's millisecond timestamps unchanged.
         */
        val dentist: OffsetDateTime = OffsetDateTime.now(ZoneOffset.UTC).plusDays(1).withHour(9).withMinute(30).withSecond(0).withNano(0)
    }
}
