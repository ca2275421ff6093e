/*
 * Checks that a deep link to AlertsRootDestination, sent as an ACTION_VIEW intent that launches a
 * fresh MainActivity, opens the alerts screen for a signed-in user.
 */
package app.pribedor.v2.presentation.navgraph

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import app.pribedor.AppTestRunner
import app.pribedor.SignedInApp
import app.pribedor.v2.navigation.DeepLinks
import app.pribedor.v2.presentation.MainActivity
import com.ramcosta.composedestinations.generated.destinations.AlertsRootDestination
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(AppTestRunner::class)
@Config(sdk = [35])
class NavIntentCollectorTest {
    @get:Rule(order = 0) val app = SignedInApp()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    @Test
    fun aNotificationsDeepLinkThatStartsTheAppOpensItsScreen() {
        // Signing in first means the new activity starts with an account.
        app.signIn(rule)
        // What a tapped notification (push or reminder) starts MainActivity with.
        val link = Uri.parse(DeepLinks.deepLink(AlertsRootDestination))
        // Launches a second MainActivity with the link as its intent data. use closes the scenario
        // when the check ends.
        ActivityScenario.launch<MainActivity>(Intent(Intent.ACTION_VIEW, link, rule.activity, MainActivity::class.java)).use {
            // Waits up to 20 seconds for the alerts screen's empty-state text.
            rule.waitUntil(20_000) { rule.onAllNodesWithText("No new notifications").fetchSemanticsNodes().isNotEmpty() }
        }
    }
}
