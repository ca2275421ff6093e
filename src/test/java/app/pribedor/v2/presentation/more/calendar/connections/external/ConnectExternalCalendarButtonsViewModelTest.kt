/*
 * Checks that asking the connect-buttons view model for a Google calendar link ends in an activity
 * start whose data is the backend's OAuth start URL. After signing in, the test sends LoadUrl with
 * the activity as context. It then polls Robolectric's record of started activities until one
 * appears. Finally it compares that intent's data string to the store's base url followed by
 * /oauth/start?connectionType=GOOGLE.
 */
package app.pribedor.v2.presentation.more.calendar.connections.external

import android.content.Intent
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import app.pribedor.AppTestRunner
import app.pribedor.SignedInApp
import app.pribedor.network.api.model.UserConnectionPermissionType
import app.pribedor.network.api.model.UserConnectionType
import app.pribedor.v2.data.model.calendar.OAuthOrigin
import app.pribedor.v2.presentation.MainActivity
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(AppTestRunner::class)
@Config(sdk = [35])
class ConnectExternalCalendarButtonsViewModelTest {
    @get:Rule(order = 0) val app = SignedInApp()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    @Test
    fun connectingAGoogleCalendarOpensTheSignInPageTheBackendGives() {
        app.signIn(rule)
        val vm = ViewModelProvider(rule.activity)[ConnectExternalCalendarButtonsViewModel::class.java]
        vm.onTriggerEvent(
            ConnectExternalCalendarButtonsEvent.LoadUrl(UserConnectionType.GOOGLE, UserConnectionPermissionType.FULL_READ, OAuthOrigin.CalendarSettings, rule.activity),
        )
        var opened: Intent? = null
        // nextStartedActivity removes the intent it returns, so the value is kept in opened
        // instead of being read a second time.
        rule.waitUntil(10_000) { rule.waitForIdle(); opened = shadowOf(rule.activity).nextStartedActivity; opened != null }
        assertEquals("${app.backend.store.url}/oauth/start?connectionType=GOOGLE", opened!!.dataString)
    }
}
