/*
 * Runs the calendar sync adapter's onPerformSync against a fake calendar provider and checks which
 * of five events get written. Only "Mine" and "Partner shared" may be inserted into calendar 5,
 * after one delete whose argument is "5". The events and the calendar id come from mocks, while
 * DeviceCalendarWriter and CUPPermissionChecker are real; all of them are reached through
 * app.component. The test polls for the inserts because they may happen after onPerformSync has
 * returned.
 */
package app.pribedor.service

import android.Manifest.permission.READ_CALENDAR
import android.Manifest.permission.WRITE_CALENDAR
import android.accounts.Account
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.SyncResult
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import androidx.test.core.app.ApplicationProvider
import app.pribedor.EntryPointTestApp
import app.pribedor.hub.CUPPermissionChecker
import app.pribedor.network.api.model.CalendarEventUserResponseStatus
import app.pribedor.network.api.model.CalendarOwnerType
import app.pribedor.v2.data.local.calendar.DeviceCalendarWriter
import app.pribedor.v2.domain.usecase.calendar.GetSubscribedCalendarId
import app.pribedor.v2.domain.usecase.calevent.FetchEvents
import app.pribedor.v2.presentation.previewstubs.CalendarEventStubs
import dagger.hilt.internal.GeneratedComponent
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.ArgumentMatchers
import org.mockito.Mockito.doReturn
import org.mockito.Mockito.mock
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EntryPointTestApp::class)
class CUPCalendarSyncAdapterTest {
    private val app = ApplicationProvider.getApplicationContext<EntryPointTestApp>()

    /** The device calendar: keeps what the app writes to it. */
    class CalendarProvider : ContentProvider() {
        // Copy-on-write because the provider may be called from a thread other than the one
        // running the test's polling loop.
        val inserted = CopyOnWriteArrayList<ContentValues>()
        val deleted = CopyOnWriteArrayList<String>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // Only inserts into Events are kept. The returned id is the count after the insert, so
            // the first event gets 1 and the second gets 2.
            if (uri == CalendarContract.Events.CONTENT_URI) inserted += values
            return ContentUris.withAppendedId(uri, inserted.size.toLong())
        }
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int {
            // Records only the selection arguments, which is where the calendar id is expected,
            // and always reports one deleted row.
            deleted += args.orEmpty()
            return 1
        }
        // query returns no cursor, and update changes no rows.
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = null
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
        override fun getType(uri: Uri): String? = null
    }

    @Test
    fun writesTheUsersAndSharedEventsIntoTheSubscribedCalendar() = runBlocking<Unit> {
        // Grants the calendar permissions, so CUPPermissionChecker finds them granted.
        shadowOf(app).grantPermissions(READ_CALENDAR, WRITE_CALENDAR)
        // Registers the fake under the calendar authority, so the app's calendar calls reach it,
        // and returns the instance to inspect.
        val calendar = Robolectric.setupContentProvider(CalendarProvider::class.java, CalendarContract.AUTHORITY)
        // Attendees are cleared, so only the fields changed below set the events apart.
        val base = CalendarEventStubs.soulBar.copy(eventAttendees = emptyList())
        val getSubscribedCalendarId = mock(GetSubscribedCalendarId::class.java)
        // Calendar id 5 is what the delete argument and each insert's CALENDAR_ID are compared
        // with.
        doReturn(flowOf(5L)).`when`(getSubscribedCalendarId).invoke(any())
        val fetchEvents = mock(FetchEvents::class.java)
        // Five cases: one owned event, a partner event that is shared, a partner event that is
        // private, a declined event and a device-calendar event; only the first two may come
        // through.
        doReturn(
            flowOf(
                listOf(
                    base.copy(name = "Mine"),
                    base.copy(name = "Partner shared", ownerType = CalendarOwnerType.PARTNER_PRIBEDOR, shared = true),
                    base.copy(name = "Partner private", ownerType = CalendarOwnerType.PARTNER_PRIBEDOR),
                    base.copy(name = "Declined", userResponseStatus = CalendarEventUserResponseStatus.DECLINED),
                    base.copy(name = "Device calendar", ownerType = CalendarOwnerType.USER),
                ),
            ),
        ).`when`(fetchEvents).invoke(any())
        app.component = object : GeneratedComponent, CUPCalendarSyncAdapter.Dependencies {
            override val deviceCalendarWriter = DeviceCalendarWriter(app)
            override val fetchEvents = fetchEvents
            override val getSubscribedCalendarId = getSubscribedCalendarId
            override val permissionChecker = CUPPermissionChecker(app)
        }

        CUPCalendarSyncAdapter(app, true).onPerformSync(
            Account("user", "app.pribedor"), Bundle(), CalendarContract.AUTHORITY, null, SyncResult(),
        )

        val deadline = System.currentTimeMillis() + 10_000
        // Stops at two inserts or after 10 seconds, whichever comes first; the assertions then
        // fail if fewer arrived.
        while (calendar.inserted.size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // Exactly one delete, carrying the subscribed calendar's id as a string.
        assertEquals(listOf("5"), calendar.deleted)
        assertEquals(
            listOf("Mine" to 5L, "Partner shared" to 5L),
            calendar.inserted.map { it.getAsString(CalendarContract.Events.TITLE) to it.getAsLong(CalendarContract.Events.CALENDAR_ID) },
        )
        // DTSTART holds the event start in epoch milliseconds, checked on the first insert.
        assertEquals(base.startTime.toInstant().toEpochMilli(), calendar.inserted[0].getAsLong(CalendarContract.Events.DTSTART))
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
