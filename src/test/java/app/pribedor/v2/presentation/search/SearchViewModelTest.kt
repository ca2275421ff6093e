/*
 * Seeds two events straight into the backend store and has MainNavGraphViewModel refetch events.
 * It then checks that SearchViewModel matches a term against event names without regard to case.
 * The search is sent again on every poll, because a search that runs before the refetched events
 * arrive finds nothing.
 */
package app.pribedor.v2.presentation.search

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import app.pribedor.AppTestRunner
import app.pribedor.SignedInApp
import app.pribedor.v2.presentation.MainActivity
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.navgraph.MainNavGraphEvent
import app.pribedor.v2.presentation.navgraph.MainNavGraphViewModel
import backend.pribedorCalendarOf
import backend.saveEvent
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(AppTestRunner::class)
@Config(sdk = [35])
class SearchViewModelTest {
    @get:Rule(order = 0) val app = SignedInApp()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    @Test
    fun searchFindsTheLoadedEventsWhoseNameHoldsTheTerm() {
        app.signIn(rule)
        val store = app.backend.store
        // Writes happen while holding the store's monitor, the same lock other tests take when
        // reading the store.
        synchronized(store) {
            val me = store.users.keys.single()
            // Tomorrow at the current UTC time, in whole seconds. The end is an hour later, so
            // both events lie in the future.
            val start = OffsetDateTime.now(ZoneOffset.UTC).plusDays(1).withNano(0)
            // Only the first name holds the term. The second is the non-match that shows results
            // are filtered.
            listOf("Pottery with Sam", "Swim").forEach { name ->
                store.saveEvent(
                    me,
                    mutableMapOf(
                        "calendarId" to store.pribedorCalendarOf(me)["calendarId"], "name" to name, "eventType" to "GENERIC",
                        "startTime" to start.toString(), "endTime" to start.plusHours(1).toString(), "visibility" to "PUBLIC",
                        "allDay" to false, "eventAttendees" to mutableListOf<Any?>(), "shared" to true, "dateEvent" to false,
                        "countdown" to false, "keyDate" to false, "attachmentUploadIds" to mutableListOf<Any?>(),
                    ),
                    null,
                )
            }
        }
        // The calendar's refresh loads the events the search looks through.
        ViewModelProvider(rule.activity)[MainNavGraphViewModel::class.java].onTriggerEvent(MainNavGraphEvent.RefetchEvents)
        val vm = ViewModelProvider(rule.activity)[SearchViewModel::class.java]
        // Idles Compose, then reads the event results. It gives null while the state is not Data.
        fun results() = rule.waitForIdle().let { (vm.uiState.value as? BaseViewState.Data<SearchViewState>)?.value?.eventResults }

        rule.waitUntil(20_000) {
            // Re-sent each round, so a search answered before the events loaded does not end the
            // wait empty-handed.
            vm.onTriggerEvent(SearchEvent.SearchEvents("POT"))
            results()?.isNotEmpty() == true
        }
        // Upper-case "POT" found a name spelled "Pott…", so the match ignores case. The other
        // event was left out.
        assertEquals(listOf("Pottery with Sam"), results()!!.map { it.name })
    }
}
