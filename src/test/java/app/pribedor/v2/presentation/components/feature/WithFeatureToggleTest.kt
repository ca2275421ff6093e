/*
 * Checks that WithFeatureToggle shows its content only for toggles the server switches on. Both
 * wrappers share one view model, which is subscribed to the repository's changes. Toggles are
 * fetched only after composition, so the content has to appear through a later repository update.
 */
package app.pribedor.v2.presentation.components.feature

import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.pribedor.StandInSession
import app.pribedor.v2.data.remote.feature.FeatureToggleService
import app.pribedor.v2.data.repository.feature.FeatureToggleRepository
import app.pribedor.v2.domain.usecase.feature.FetchFeatureToggles
import app.pribedor.v2.domain.usecase.feature.SubscribeFeatureToggleChanges
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WithFeatureToggleTest {
    @get:Rule(order = 0) val session = StandInSession()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun onlyFeaturesTheServerSwitchesOnAreShown() {
        session.signIn("sam@mail.example")
        val toggles = FeatureToggleRepository(FeatureToggleService(session.services))
        val vm = WithFeatureToggleViewModel(SubscribeFeatureToggleChanges(toggles))
        rule.setContent {
            WithFeatureToggle("ANDROID_MODIFY_EVENT_CATEGORY", vm) { Text("Change category") }
            WithFeatureToggle("ANDROID_UNRELEASED", vm) { Text("Unreleased") }
        }
        // Nothing has been fetched yet, so even the toggle the server switches on stays hidden.
        rule.onNodeWithText("Change category").assertDoesNotExist()

        // The use case is invoked with Unit and its flow is collected to the end, which fills the
        // shared repository.
        runBlocking { FetchFeatureToggles(toggles)(Unit).collect() }
        // Waiting until the node exists gives the subscription time to deliver the toggles, and
        // only then does the unreleased toggle's absence mean something.
        rule.waitUntilExactlyOneExists(androidx.compose.ui.test.hasText("Change category"), 5_000)
        rule.onNodeWithText("Unreleased").assertDoesNotExist()
    }
}
