/*
 * Checks the disconnect flow from the UI. A partner is added to the signed-in account, and
 * MoreViewModel is subscribed and fetched until the partner Alex appears. DisconnectRoot is then
 * composed with a mocked navigator, and its disconnect button is clicked. The test waits for the
 * partner to disappear from the state and for the store's couples to empty. It then reads the
 * mock's recorded navigate calls and checks that exactly one went to MoreRootDestination.
 */
package app.pribedor.v2.presentation.more.profile.screen

import androidx.activity.compose.setContent
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.pribedor.AppTestRunner
import app.pribedor.R
import app.pribedor.SignedInApp
import app.pribedor.addPartner
import app.pribedor.signInAccount
import app.pribedor.v2.presentation.MainActivity
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.more.MoreEvent
import app.pribedor.v2.presentation.more.MoreViewModel
import com.ramcosta.composedestinations.generated.destinations.MoreRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.spec.Direction
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.mockito.Mockito.mockingDetails
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(AppTestRunner::class)
@Config(sdk = [35])
class DisconnectRootTest {
    @get:Rule(order = 0) val app = SignedInApp()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    /**
     * As a getter, this reads the rule's backend store at each use.
     */
    private val store get() = app.backend.store

    @Test
    fun disconnectingEndsTheCoupleAndTheUserLosesThePartner() {
        val me = app.signInAccount(rule)
        app.addPartner(me)
        val vm = ViewModelProvider(rule.activity)[MoreViewModel::class.java]
        // Idles, then returns the user's partner from Data state, or null while loading or after
        // disconnecting.
        fun partner() = rule.waitForIdle().let { (vm.uiState.value as? BaseViewState.Data)?.value?.user?.partner }
        // Subscribing on the view model's own scope ties the subscription to the view model rather
        // than to the activity.
        vm.onTriggerEvent(MoreEvent.SubscribeUserChanges(vm.viewModelScope))
        vm.onTriggerEvent(MoreEvent.FetchUser)
        rule.waitUntil(20_000) { partner()?.firstName == "Alex" }

        val navigator = mock(DestinationsNavigator::class.java)
        // setContent must run on the UI thread; it replaces the activity's content with
        // DisconnectRoot alone, driven by the same view model.
        rule.runOnUiThread { rule.activity.setContent { DisconnectRoot(navigator, vm) } }
        // The sheet's title says the same; the button is the node that takes a click.
        rule.onNode(hasText(rule.activity.getString(R.string.disconnect)) and hasClickAction()).performClick()

        rule.waitUntil(20_000) { partner() == null }
        // Reads couples under the store's lock.
        rule.waitUntil(5_000) { synchronized(store) { store.couples.isEmpty() } }
        // Collects the route of the Direction passed as the first argument to each navigate call;
        // comparing with a one-element list also proves there was exactly one such call.
        val routes = mockingDetails(navigator).invocations.filter { it.method.name == "navigate" }.map { (it.arguments[0] as Direction).route }
        assertEquals(listOf(MoreRootDestination.route), routes)
    }
}
