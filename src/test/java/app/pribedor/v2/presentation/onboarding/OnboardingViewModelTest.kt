package app.pribedor.v2.presentation.onboarding

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.ViewModelProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.pribedor.AppTestRunner
import app.pribedor.SignedInApp
import app.pribedor.v2.navigation.DeepLinks
import app.pribedor.v2.presentation.MainActivity
import com.ramcosta.composedestinations.generated.destinations.OnboardingConnectCalendarsRootDestination
import java.time.Duration
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(AppTestRunner::class)
@Config(sdk = [35])
class OnboardingViewModelTest {
    @get:Rule(order = 0) val app = SignedInApp()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    // Effects run on the compose rule's test clock and the view models on the main looper: advance both.
    private fun idle() {
        rule.mainClock.advanceTimeBy(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        rule.waitForIdle()
    }

    private fun shown(text: String): Boolean {
        idle()
        return rule.onAllNodesWithText(text, ignoreCase = true).fetchSemanticsNodes().isNotEmpty()
    }

    // Waits for page transitions to end (one such button left). Clicks by the semantics action:
    // the offline snack (the app's reachability check can't reach its host here) covers the footer.
    private fun tap(text: String) {
        rule.waitUntil(10_000) { shown(text) && rule.onAllNodes(hasText(text, ignoreCase = true) and isEnabled()).fetchSemanticsNodes().size == 1 }
        rule.onNodeWithText(text, ignoreCase = true).performSemanticsAction(SemanticsActions.OnClick)
    }

    @Test
    fun theNamesEnteredAreSavedToTheAccount() {
        app.signIn(rule)
        val user = app.backend.store.users.values.single()
        val vm = ViewModelProvider(rule.activity)[OnboardingViewModel::class.java]
        vm.onTriggerEvent(OnboardingEvent.SetName("Sam"))
        vm.onTriggerEvent(OnboardingEvent.SetPartnersName("Alex"))

        rule.waitUntil(10_000) { idle(); user["firstName"] == "Sam" && user["partnersNickname"] == "Alex" }
    }

    @Test
    fun skippingCalendarsThenAllowingNotificationsLeadsToSharingTheInvite() {
        app.signIn(rule)
        val user = app.backend.store.users.values.single()
        // Open the calendars step on the app's own navigator (its explainer page can't be shown
        // here: see the report on ic_home_grid_pink_heart).
        rule.runOnUiThread {
            val link = Intent(Intent.ACTION_VIEW, Uri.parse(DeepLinks.deepLink(OnboardingConnectCalendarsRootDestination)))
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(rule.activity, link)
        }

        // D3: connect calendars, skipped
        tap("Skip")
        rule.waitUntil(10_000) { idle(); user["calendarConfigurationState"] == "NO_CONFIGURED_CALENDARS" }

        // D4: notifications, asked for at run time (Android 13+)
        rule.waitUntil(10_000) { shown("Get notifications from your partner") }
        tap("Enable")
        assertTrue(shadowOf(rule.activity).lastRequestedPermission.requestedPermissions.contains(POST_NOTIFICATIONS))

        // D5: invite the partner: the invite link and code go to the share sheet
        tap("Share")
        val invite = app.backend.store.invites.values.single()
        val share = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val text = share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, invite["inviteToken"] as String in text)
    }
}
