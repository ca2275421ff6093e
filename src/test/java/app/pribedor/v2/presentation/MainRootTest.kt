/*
 * Drives the signed-in main screen through its tabs. Two unread notifications are written into the
 * backend store. An Intent delivered through onNewIntent should then select the Alerts tab and
 * list both. MainNavGraphViewModel's notificationCount should reach 2, and a click on More should
 * move the selection. Tab checks read selection from the semantics tree, and idle advances both
 * the compose test clock and the Robolectric main looper, because work is scheduled on each.
 */
package app.pribedor.v2.presentation

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.pribedor.AppTestRunner
import app.pribedor.SignedInApp
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.navgraph.MainNavGraphViewModel
import java.time.Duration
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(AppTestRunner::class)
@Config(sdk = [35])
class MainRootTest {
    @get:Rule(order = 0) val app = SignedInApp()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    // Effects run on the compose rule's test clock and the view models' debounces on the main
    // looper's clock: advance both.
    private fun idle() {
        rule.mainClock.advanceTimeBy(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        rule.waitForIdle()
    }

    /**
     * Reports whether some node with this text is both selectable and selected. It returns false
     * rather than failing when no such node exists. It idles first, so every waitUntil poll lets
     * pending effects and debounces run before reading.
     */
    private fun selectedTab(label: String) =
        idle().let { rule.onAllNodes(hasText(label) and isSelectable() and isSelected()).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theTabsSwitchScreensAndTheAlertsBadgeCountsUnreadAlerts() {
        app.signIn(rule)
        val store = app.backend.store
        val me = store.users.keys.single()
        // Each pass stores an unread notification map under a fresh id, owned by and addressed to
        // the single user. Two passes make 2 the expected count below.
        repeat(2) {
            val id = store.newId()
            store.notifications[id] = mutableMapOf(
                "notificationEntryId" to id, "userId" to me, "_owner" to me, "read" to false, "iconType" to "PARTNER",
                "text" to "Alex added a to-do", "createdAt" to store.now(), "updatedAt" to store.now(),
            )
        }
        // A tapped push notification opens the Alerts tab, which loads the alerts.
        rule.runOnUiThread {
            // callActivityOnNewIntent delivers the Intent to the already running activity instead
            // of starting another. It has to run on the UI thread.
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(rule.activity, Intent().putExtra("from", "push"))
        }
        rule.waitUntil(20_000) { selectedTab("Alerts") }
        // The check requires exactly two matching nodes, so a missing entry fails it and so does a
        // duplicated one.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Alex added a to-do").fetchSemanticsNodes().size == 2 }

        // The badge count MainScreen is given (Material hides the badge text from semantics).
        val main = ViewModelProvider(rule.activity)[MainNavGraphViewModel::class.java]
        // idle() runs inside the condition, so each poll advances both clocks before reading the
        // count.
        rule.waitUntil(10_000) { idle(); (main.uiState.value as BaseViewState.Data).value.notificationCount == 2 }

        rule.onNode(hasText("More") and isSelectable()).performClick()
        // Both halves must hold: More is selected and Alerts no longer is. A state in which both
        // look selected does not pass.
        rule.waitUntil(10_000) { selectedTab("More") && !selectedTab("Alerts") }
    }
}
