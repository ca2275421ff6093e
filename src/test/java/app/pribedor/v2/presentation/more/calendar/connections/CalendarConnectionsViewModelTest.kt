/*
 * Drives the calendar-connections view model against a test app whose calendar content provider is
 * replaced by the fixed two-row CalendarProvider below. The test grants the read-calendar
 * permission and registers that provider, then signs in and loads calendars with auto-selection.
 * It checks which rows were pre-selected, turns off detail sharing for one row, selects the other,
 * and saves. It then reads the backend store to confirm that both calendars were written with
 * their own shareEventDetails flag and that the user's calendarConfigurationState became
 * CONFIGURED_CALENDARS.
 */
package app.pribedor.v2.presentation.more.calendar.connections

import android.Manifest.permission.READ_CALENDAR
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import app.pribedor.AppTestRunner
import app.pribedor.SignedInApp
import app.pribedor.v2.presentation.MainActivity
import app.pribedor.v2.presentation.framework.BaseViewState
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(AppTestRunner::class)
@Config(sdk = [35])
class CalendarConnectionsViewModelTest {
    /**
     * Order 0 makes this rule wrap the compose rule, so its setup runs before the activity
     * launches and its teardown runs after.
     */
    @get:Rule(order = 0) val app = SignedInApp()
    /**
     * Compose effects run on a StandardTestDispatcher, which queues work instead of running it at
     * once, so the test polls with waitUntil rather than asserting right after each event.
     */
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    /** The phone's calendars: a work calendar and a holiday calendar. */
    class CalendarProvider : ContentProvider() {
        // Each row maps a Calendars column to its value; query reads only the columns named in the
        // projection, so any column missing from a row comes back as null.
        private val rows = listOf(
            mapOf(Calendars._ID to 1L, Calendars.ACCOUNT_TYPE to "com.google", Calendars.ACCOUNT_NAME to "sam@mail.example", Calendars.OWNER_ACCOUNT to "sam@mail.example", Calendars.CALENDAR_DISPLAY_NAME to "Work", Calendars.CALENDAR_TIME_ZONE to "UTC"),
            mapOf(Calendars._ID to 2L, Calendars.ACCOUNT_TYPE to "com.google", Calendars.ACCOUNT_NAME to "sam@mail.example", Calendars.OWNER_ACCOUNT to "holidays@group.calendar.example", Calendars.CALENDAR_DISPLAY_NAME to "Holidays", Calendars.CALENDAR_TIME_ZONE to "UTC"),
        )
        override fun onCreate() = true
        // The cursor's columns are exactly the requested projection, and any query that fails the
        // check below gets that empty cursor.
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            MatrixCursor(projection).apply {
                // Only the listing of the phone's calendars; the app's own calendar isn't on this phone.
                if (uri == Calendars.CONTENT_URI && selection?.contains("!=") == true) rows.forEach { row -> addRow(projection!!.map { row[it] }) }
            }
        // Writes are ignored: insert returns no Uri, and delete and update report zero rows
        // changed.
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
        override fun getType(uri: Uri): String? = null
    }

    /**
     * Waits for idle, then keeps only connections that have a device calendar and keys them by
     * that calendar's name; returns null while the state is not Data, and two calendars with the
     * same name would keep only the last one.
     */
    private fun connections(vm: CalendarConnectionsViewModel) = rule.waitForIdle().let {
        (vm.uiState.value as? BaseViewState.Data)?.value?.calendarConnections?.filter { it.deviceCalendar != null }?.associateBy { it.deviceCalendar!!.name }
    }

    @Test
    fun chosenPhoneCalendarsAreConnectedWithTheirOwnPrivacy() {
        // The permission and the provider are both in place before the load below, so the load can
        // reach the two fake rows.
        shadowOf(rule.activity.application).grantPermissions(READ_CALENDAR)
        Robolectric.setupContentProvider(CalendarProvider::class.java, CalendarContract.AUTHORITY)
        app.signIn(rule)
        val vm = ViewModelProvider(rule.activity)[CalendarConnectionsViewModel::class.java]
        vm.onTriggerEvent(CalendarConnectionsEvent.LoadCalendars(autoSelect = true))
        // Both rows must appear as device-calendar connections before selection is checked.
        rule.waitUntil(10_000) { connections(vm)?.size == 2 }
        // Holiday calendars are not picked for the user.
        assertEquals(listOf(true, false), listOf("Work", "Holidays").map { vm.isCalendarSelected(connections(vm)!![it]) })

        // Work is shared as busy time only; then Holidays is picked too.
        vm.onTriggerEvent(CalendarConnectionsEvent.QueueCalendarShareDetailsChange(connections(vm)!!["Work"]!!, false))
        // Waits until the queued change shows in the UI state before queuing the next change.
        rule.waitUntil(5_000) { connections(vm)!!["Work"]!!.shareEventDetails == false }
        vm.onTriggerEvent(CalendarConnectionsEvent.QueueSyncCalendar(connections(vm)!!["Holidays"]!!))
        rule.waitUntil(5_000) { vm.isCalendarSelected(connections(vm)!!["Holidays"]) }
        var continued = false
        // The Save callback sets continued, and the wait below also requires it.
        vm.onTriggerEvent(CalendarConnectionsEvent.Save { continued = true })

        val store = app.backend.store
        // Maps the name of each stored calendar with source GOOGLE to its shareEventDetails value,
        // for example Work to false; duplicate names would collapse into one entry.
        fun saved() = store.calendars.values.filter { it["source"] == "GOOGLE" }.associate { it["name"] to it["shareEventDetails"] }
        // Each poll idles first, so queued work can reach the store before the store is read.
        rule.waitUntil(10_000) { rule.waitForIdle(); saved().size == 2 && continued }
        assertEquals(mapOf("Work" to false, "Holidays" to true), saved())
        // first throws if no stored user has this email; the wait below then polls this user's
        // calendarConfigurationState.
        val me = store.users.values.first { it["email"] == "sam@mail.example" }
        rule.waitUntil(10_000) { rule.waitForIdle(); me["calendarConfigurationState"] == "CONFIGURED_CALENDARS" }
    }
}
