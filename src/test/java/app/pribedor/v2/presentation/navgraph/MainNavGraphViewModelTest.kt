/*
 * Runs the real MainActivity under Robolectric with the SignedInApp rule and checks
 * MainNavGraphViewModel from two sides: the account record in the backend store, and the Compose
 * tree the activity shows. The compose rule runs on a StandardTestDispatcher, so nothing scheduled
 * moves until its clock is advanced. For that reason every poll inside waitUntil goes through
 * idle.
 */
package app.pribedor.v2.presentation.navgraph

import androidx.compose.material3.SnackbarDuration
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.lifecycle.ViewModelProvider
import app.pribedor.AppTestRunner
import app.pribedor.R
import app.pribedor.SignedInApp
import app.pribedor.v2.presentation.MainActivity
import app.pribedor.v2.presentation.framework.BaseViewState
import java.util.TimeZone
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(AppTestRunner::class)
@Config(sdk = [35])
class MainNavGraphViewModelTest {
    /**
     * Order 0 makes SignedInApp the outer rule. It is set up before the compose rule launches the
     * activity and torn down after it.
     */
    @get:Rule(order = 0) val app = SignedInApp()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    // The instance MainNavGraph composes with hiltViewModel() (the activity owns it).
    private fun viewModel() = ViewModelProvider(rule.activity)[MainNavGraphViewModel::class.java]

    // Effects (MainNavGraph's subscriptions) run on the compose rule's test clock: advance it.
    private fun idle() {
        // Each call moves the test clock 100 ms. waitUntil repeats the call, so time keeps moving
        // until the condition holds.
        rule.mainClock.advanceTimeBy(100)
        rule.waitForIdle()
    }

    /**
     * Idles first, then matches without regard to case. It is true as soon as any node carries the
     * text.
     */
    private fun shown(text: String) = idle().let { rule.onAllNodesWithText(text, ignoreCase = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun signingInLoadsTheAccountAndRegistersTheDevice() {
        app.signIn(rule, "sam@mail.example")
        // single() fails unless the store holds exactly one user record.
        val user = app.backend.store.users.values.single()

        // MainNavGraph's first Firebase user load fetches the user, then reloads all data.
        rule.waitUntil(20_000) {
            idle()
            // The cast throws if the state is not Data at that moment, and that exception leaves
            // the condition.
            val state = (viewModel().uiState.value as BaseViewState.Data).value
            // All three must hold at once: a device entry has been written, the timezone equals
            // the JVM default zone id, and the loaded user's email is the one signed in with.
            user["_devices"] != null && user["timezone"] == TimeZone.getDefault().id && state.user?.email == "sam@mail.example"
        }
    }

    @Test
    fun theOfflineSnackShowsWithItsTitleAndLeavesWhenCleared() {
        // Waits until this text is on screen, so the nav graph is composed before the view model
        // is asked to notify.
        rule.waitUntil(20_000) { shown("See how it works") }
        val vm = viewModel()
        val offline = rule.activity.getString(R.string.no_internet_connection_message)
        // With an Indefinite duration the snack stays up until it is cleared. Its later
        // disappearance can therefore only come from clearNotification.
        vm.showNotification(duration = SnackbarDuration.Indefinite, messageId = R.string.no_internet_connection_message)
        rule.waitUntil(10_000) { shown(offline) }
        assertTrue(shown(rule.activity.getString(R.string.no_internet_connection_title)))

        // Cleared by the same message id it was shown with.
        vm.clearNotification(R.string.no_internet_connection_message)
        rule.waitUntil(10_000) { !shown(offline) }
    }
}
