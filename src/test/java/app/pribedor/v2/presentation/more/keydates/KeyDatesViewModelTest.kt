/*
 * Seeds two key-date events directly into the backend store and checks the dates at which the
 * key-dates view model shows them. One event starts 20 days ahead. The other started three years
 * ago plus five days, so it is expected on today plus five days in UTC. The test subscribes before
 * fetching and uses awaitData to wait until both dates are in the state.
 */
package app.pribedor.v2.presentation.more.keydates

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import app.pribedor.AppTestRunner
import app.pribedor.SignedInApp
import app.pribedor.awaitData
import app.pribedor.signInAccount
import app.pribedor.v2.presentation.MainActivity
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(AppTestRunner::class)
@Config(sdk = [35])
class KeyDatesViewModelTest {
    @get:Rule(order = 0) val app = SignedInApp()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    @Test
    fun keyDatesAreShownAtTheirNextYearlyDate() {
        val me = app.signInAccount(rule)
        // The value signInAccount returns is used as each seeded event's _owner.
        keyDate(me, "Trip", OffsetDateTime.now(ZoneOffset.UTC).plusDays(20))
        // Entered years ago as a one-off: it is shown on its next anniversary, not in the past.
        keyDate(me, "Mum's birthday", OffsetDateTime.now(ZoneOffset.UTC).minusYears(3).plusDays(5))

        val vm = ViewModelProvider(rule.activity)[KeyDatesViewModel::class.java]
        vm.onTriggerEvent(KeyDatesEvent.SubscribeKeyDates)
        vm.onTriggerEvent(KeyDatesEvent.FetchKeyDates)
        val dates = rule.awaitData(vm) { it.keyDates.size == 2 }.keyDates

        // For example, if today in UTC is the 10th, the seeded start fell on the 15th three years
        // ago, and the shown date must be the 15th of this year.
        assertEquals(LocalDate.now(ZoneOffset.UTC).plusDays(5), dates.first { it.name == "Mum's birthday" }.startTime.toLocalDate())
        assertTrue(dates.any { it.name == "Trip" })
    }

    /**
     * Writes while locked on the store, so the insert does not interleave with other code that
     * locks the store; each call takes two fresh ids, one for the event and one for its
     * calendarId.
     */
    private fun keyDate(owner: String, name: String, start: OffsetDateTime) = synchronized(app.backend.store) {
        val store = app.backend.store
        val id = store.newId()
        // Marks the event as a key date of type BIRTHDAY that ends one hour after it starts, and
        // records owner as _owner so it belongs to the signed-in account.
        store.events[id] = mutableMapOf(
            "calendarEventId" to id, "calendarId" to store.newId(), "name" to name, "eventType" to "BIRTHDAY",
            "startTime" to start.toString(), "endTime" to start.plusHours(1).toString(), "visibility" to "PUBLIC",
            "allDay" to false, "eventAttendees" to emptyList<Any?>(), "shared" to true, "dateEvent" to false,
            "countdown" to false, "keyDate" to true, "attachmentUploadIds" to emptyList<Any?>(), "generated" to false,
            "createdAt" to store.now(), "updatedAt" to store.now(), "_owner" to owner,
        )
    }
}
