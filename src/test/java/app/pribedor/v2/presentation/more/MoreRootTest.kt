/*
 * Renders MoreRoot for the signed-in user inside MainActivity with a mocked navigator and checks
 * three taps. One navigates to the work hours route, one starts the help-desk activity, and one
 * opens the app's store listing. openMore is the shared setup: it stops the compose clock from
 * advancing by itself and steps it by hand until the user's first name appears. The tests then
 * find rows by the text of their string resources.
 */
package app.pribedor.v2.presentation.more

import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.ViewModelProvider
import app.pribedor.AppTestRunner
import app.pribedor.R
import app.pribedor.SignedInApp
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.presentation.MainActivity
import com.melvinia.beacon.ui.BeaconActivity
import com.ramcosta.composedestinations.generated.destinations.WorkHoursRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.spec.Direction
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.mockito.Mockito.mockingDetails
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(AppTestRunner::class)
@Config(sdk = [35])
class MoreRootTest {
    @get:Rule(order = 0) val app = SignedInApp()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    /**
     * Each test gets a new mock, and its navigate calls are read back through mockingDetails.
     */
    private val navigator = mock(DestinationsNavigator::class.java)

    /** The More tab as the signed-in user sees it, in place of the app's content. */
    private fun openMore() {
        app.signIn(rule)
        // The first name is set in the store before the fetch, so the name the loop waits for
        // comes from the backend.
        app.backend.store.users.values.first { it["email"] == "sam@mail.example" }["firstName"] = "Sam"
        val vm = ViewModelProvider(rule.activity)[MoreViewModel::class.java]
        vm.onTriggerEvent(MoreEvent.FetchUser)
        // Loading placeholders shimmer without end: frames advance only when the test says so.
        rule.mainClock.autoAdvance = false
        rule.runOnUiThread { rule.activity.setContent { PribedorTheme { MoreRoot(rule.activity, navigator, vm) } } }
        // Up to 200 rounds of 50 ms frame time plus 50 ms of real sleep, about ten seconds of
        // waiting before the error is thrown.
        repeat(200) {
            rule.mainClock.advanceTimeBy(50)
            if (rule.onAllNodesWithText("Sam").fetchSemanticsNodes().isNotEmpty()) return
            Thread.sleep(50)
        }
        throw AssertionError("the user's name never showed")
    }

    /**
     * Finds a row by its localized text and clicks it through the semantics OnClick action rather
     * than a touch gesture.
     */
    private fun tap(id: Int) = rule.onNodeWithText(rule.activity.getString(id)).performSemanticsAction(SemanticsActions.OnClick)

    /**
     * Waits for idle, then takes the next activity Robolectric recorded as started, which is null
     * if none was.
     */
    private fun started(): Intent = rule.waitForIdle().let { shadowOf(rule.activity).nextStartedActivity }

    @Test
    fun theHubShowsTheUserAndOpensAFeature() {
        openMore()
        tap(R.string.work_hours)
        rule.waitForIdle()
        val routes = mockingDetails(navigator).invocations.filter { it.method.name == "navigate" }.map { (it.arguments[0] as Direction).route }
        // Exactly one navigation is expected, and it goes to the work hours route.
        assertEquals(listOf(WorkHoursRootDestination.route), routes)
    }

    @Test
    fun helpAndSupportOpensTheHelpDesk() {
        openMore()
        tap(R.string.help_and_support)
        assertEquals(BeaconActivity::class.java.name, started().component?.className)
    }

    @Test
    fun fiveStarsOpensTheAppsStoreListing() {
        openMore()
        tap(R.string.give_us_five_stars)
        val intent = started()
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The listing uses the market scheme with this app's own package name.
        assertEquals("market://details?id=${rule.activity.packageName}", intent.dataString)
    }
}
