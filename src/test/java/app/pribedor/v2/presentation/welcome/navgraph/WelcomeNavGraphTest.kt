package app.pribedor.v2.presentation.welcome.navgraph

import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import app.pribedor.AppTestRunner
import app.pribedor.v2.presentation.MainActivity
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
class WelcomeNavGraphTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    // Effects run on the compose rule's test clock and the view models on the main looper: advance both.
    private fun shown(text: String): Boolean {
        rule.mainClock.advanceTimeBy(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        rule.waitForIdle()
        return rule.onAllNodesWithText(text, ignoreCase = true).fetchSemanticsNodes().isNotEmpty()
    }

    // Waits for page changes to settle (a single such button left). Clicks by the semantics
    // action: on the test screen size the welcome button is laid out at the bottom edge.
    private fun tap(text: String) {
        rule.waitUntil(20_000) { shown(text) && rule.onAllNodes(hasText(text, ignoreCase = true) and isEnabled()).fetchSemanticsNodes().size == 1 }
        rule.onNodeWithText(text, ignoreCase = true).performSemanticsAction(SemanticsActions.OnClick)
    }

    @Test
    fun theCarouselEndsOnTheSignInScreen() {
        tap("See how it works")
        // Four pages: three "Next", then "Get started".
        repeat(3) { tap("Next") }
        tap("Get started")

        rule.waitUntil(20_000) { shown("Continue with Google") }
    }
}
