/*
 * Shows InvitePartnerScreen in place of MainActivity's content and checks the whole share flow.
 * Once the invite link loads, the store must hold one invite owned by the signed-in user. Tapping
 * Share must start a chooser whose wrapped text contains the invite's URL and token. After that,
 * the invite's status in the store must become SENT.
 */
package app.pribedor.v2.presentation.invite

import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import app.pribedor.AppTestRunner
import app.pribedor.SignedInApp
import app.pribedor.signInAccount
import app.pribedor.v2.presentation.MainActivity
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(AppTestRunner::class)
@Config(sdk = [35])
class InvitePartnerViewModelTest {
    @get:Rule(order = 0) val app = SignedInApp()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    private val store get() = app.backend.store

    @Test
    fun theInviteScreenSharesANewCodeAndMarksTheInviteSent() {
        val me = app.signInAccount(rule)
        val vm = ViewModelProvider(rule.activity)[InvitePartnerViewModel::class.java]
        // The invite screen as InvitePartnerRoot shows it, with its share button.
        rule.runOnUiThread {
            // Replacing the activity's content has to happen on the UI thread.
            rule.activity.setContent { InvitePartnerScreen(withShareButton = true, navigator = mock(DestinationsNavigator::class.java), viewModel = vm) }
        }
        // The button is enabled once the invite link has loaded.
        rule.waitUntil(20_000) { rule.onAllNodes(hasContentDescription("Share") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        // single() asserts that loading the screen created exactly one invite.
        val invite = synchronized(store) { store.invites.values.single() }
        assertEquals(me, invite["_owner"])

        rule.onNodeWithContentDescription("Share").performClick()

        // Robolectric records started activities instead of launching them, and the next recorded
        // one is the share chooser.
        val chooser = shadowOf(rule.activity).nextStartedActivity
        // The chooser wraps the actual send intent in EXTRA_INTENT, and that inner intent carries
        // the shared text.
        val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text is the failure message, so a mismatch shows what was actually sent.
        assertTrue(text, invite["inviteUrl"] as String in text && invite["inviteToken"] as String in text)
        // The status changes after sharing and not during the click, so the test polls it under
        // the store's lock.
        rule.waitUntil(20_000) { rule.waitForIdle(); synchronized(store) { invite["status"] } == "SENT" }
    }
}
