/*
 * Checks that a run of the widget update worker makes the day widget show an event that starts
 * today. The event is written to the backend store under its lock before sign-in; the app then
 * signs in, and the test waits for the account to load. Each poll runs the worker, requires
 * success, and renders the widget to collect its texts.
 */
package app.pribedor.v2.presentation.widget.day

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.work.ListenableWorker
import app.pribedor.AppTestRunner
import app.pribedor.SignedInApp
import app.pribedor.core.CUPApplication
import app.pribedor.v2.presentation.MainActivity
import app.pribedor.v2.presentation.widget.account
import app.pribedor.v2.presentation.widget.awaitAccountLoaded
import app.pribedor.v2.presentation.widget.runWidgetUpdate
import app.pribedor.v2.presentation.widget.widgetTexts
import backend.putEvent
import java.time.LocalDate
import java.time.ZoneId
import java.util.UUID
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(AppTestRunner::class)
@Config(sdk = [35])
class PribedorDayWidgetTest {
    @get:Rule(order = 0) val app = SignedInApp()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    @Test
    fun theWidgetUpdateShowsTodaysEvents() {
        val me = app.account("sam@mail.example")
        // Noon today in the system zone, and one hour long, so the event falls within today.
        val noon = LocalDate.now().atTime(12, 0).atZone(ZoneId.systemDefault()).toOffsetDateTime()
        synchronized(app.backend.store) {
            val event = mutableMapOf<String, Any?>(
                "calendarEventId" to UUID.randomUUID().toString(), "name" to "Lunch with Alex", "eventType" to "GENERIC",
                "startTime" to noon.toString(), "endTime" to noon.plusHours(1).toString(), "visibility" to "INHERIT",
                "allDay" to false, "eventAttendees" to emptyList<Any>(), "shared" to false, "dateEvent" to false,
                "countdown" to false, "keyDate" to false, "attachmentUploadIds" to emptyList<String>(),
            )
            app.backend.store.putEvent(me, event, null, notify = false)
        }
        // Signing in after seeding means the first account load already sees the event.
        app.signIn(rule, "sam@mail.example")
        // The widget update is only meaningful once the account has loaded, which this waits for.
        app.awaitAccountLoaded(rule, me)
        val cup = rule.activity.application as CUPApplication

        // Repeats the update, since the widget data may not be ready on the first run; a failed
        // worker result throws from assertEquals and ends the test rather than the wait.
        rule.waitUntil(20_000) {
            rule.waitForIdle()
            assertEquals(ListenableWorker.Result.success(), runWidgetUpdate(cup))
            "Lunch with Alex" in widgetTexts(cup, PribedorDayWidget())
        }
    }
}
