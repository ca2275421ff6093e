/*
 * Runs HomescreenViewModel against the signed-in app and its backend store. signedInHome
 * subscribes the view model to home and user changes on the activity's lifecycle scope, as the
 * root screen does. Each test then triggers one event and polls the state until the expected data
 * appears. One test checks the sections the server sends. The other puts a partner account and
 * invite into the store and checks that the code links the couple, in the state and in the store.
 */
package app.pribedor.v2.presentation.home

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.pribedor.AppTestRunner
import app.pribedor.SignedInApp
import app.pribedor.network.api.model.HomeScreenSectionType
import app.pribedor.v2.presentation.MainActivity
import app.pribedor.v2.presentation.framework.BaseViewState
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(AppTestRunner::class)
@Config(sdk = [35])
class HomescreenViewModelTest {
    @get:Rule(order = 0) val app = SignedInApp()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    /**
     * A getter, so each use reaches the app rule's current backend store.
     */
    private val store get() = app.backend.store

    /**
     * Waits for idle, then returns the Data payload, or null while the state is any other kind.
     */
    private fun state(vm: HomescreenViewModel) = rule.waitForIdle().let {
        (vm.uiState.value as? BaseViewState.Data<HomescreenViewState>)?.value
    }

    /** The home view model of a signed-in user, subscribed as HomescreenRoot subscribes it. */
    private fun signedInHome(): HomescreenViewModel {
        val navigator = app.signIn(rule)
        val vm = ViewModelProvider(rule.activity)[HomescreenViewModel::class.java]
        val scope = rule.activity.lifecycleScope
        vm.onTriggerEvent(HomescreenEvent.SubscribeToHomeChanges(scope))
        vm.onTriggerEvent(HomescreenEvent.SubscribeToUserChanges(scope, navigator))
        return vm
    }

    @Test
    fun theHomeShowsTheSectionsTheServerSends() {
        val vm = signedInHome()
        vm.onTriggerEvent(HomescreenEvent.LoadSections)

        // Sections load asynchronously, so the test polls for up to 20 seconds until they are set.
        rule.waitUntil(20_000) { state(vm)?.sections != null }
        assertEquals(
            listOf(HomeScreenSectionType.SCHEDULE_VIEW to "Today", HomeScreenSectionType.SHORTCUT_LIST to "Shortcuts"),
            state(vm)!!.sections!!.map { it.sectionType to it.title },
        )
    }

    @Test
    fun aPartnersInviteCodeJoinsTheCouple() {
        val vm = signedInHome()
        // The partner and the invite are created under the store's lock, the same lock the final
        // store read takes.
        val partner = synchronized(store) {
            // The partner signs up with the code the stand-in prints, then shares an invite code.
            val console = ByteArrayOutputStream()
            val original = System.out
            // Standard output is captured only for the login request and restored in finally, so a
            // failing request cannot leave it redirected.
            System.setOut(PrintStream(console, true))
            try { store.requestLogin("alex@mail.example") } finally { System.setOut(original) }
            // The digits after "is " in the captured output are used as the login code; if none
            // were printed, find returns null and !! throws.
            val partner = store.signIn("alex@mail.example", Regex("is (\\d+)").find(console.toString())!!.groupValues[1])
            // Owned by the partner, in CREATED status, with the same token the view model is given
            // below.
            store.invites["c6f1d8a2-0000-4000-8000-000000000001"] =
                mutableMapOf("inviteId" to "c6f1d8a2-0000-4000-8000-000000000001", "inviteToken" to "48213579", "status" to "CREATED", "_owner" to partner)
            partner
        }
        vm.onTriggerEvent(HomescreenEvent.UseCoupleInviteCode("48213579"))

        // Success shows as the user gaining a partner, whose id must equal the one the partner's
        // sign-in returned.
        rule.waitUntil(20_000) { state(vm)?.user?.partner != null }
        assertEquals(partner, state(vm)!!.user!!.partner!!.userId.toString())
        assertNotNull(synchronized(store) { store.coupleOf(partner) })
    }
}
