/*
 * Shows ErrorView for a thrown exception and checks its two actions. The retry button calls the
 * given lambda. The report button passes the signed-in user's first name, email and the same
 * throwable to the mocked help-desk service. The user reaches the view model through a real
 * UserRepository fed by UserService over the session's services, so the repository fetches before
 * the view is composed.
 */
package app.pribedor.v2.presentation.components.error

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.pribedor.StandInSession
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.data.remote.support.IntercomService
import app.pribedor.v2.data.remote.user.UserService
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.mockito.Mockito.timeout
import org.mockito.Mockito.verify
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ErrorViewTest {
    /**
     * Order 0 makes the session rule wrap the compose rule, so the session is set up before the
     * activity starts.
     */
    @get:Rule(order = 0) val session = StandInSession()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun theErrorCanBeRetriedOrReportedWithTheUsersDetails() {
        val me = session.signIn("ana@mail.example")
        // The first name is written under the store's lock before the repository fetches, so the
        // fetched user carries it.
        synchronized(session.store) { session.store.user(me)["firstName"] = "Ana" }
        val users = UserRepository(mock(), UserService(session.services), mock(), mock(), mock(), mock(), mock(), mock(), mock())
        // Collecting the flow to its end blocks until the fetch has finished, before the view
        // model subscribes to user changes.
        runBlocking { users.getUser().collect() }
        // The help desk (Intercom) can't be had here.
        val helpDesk = mock(IntercomService::class.java)
        val error = IllegalStateException("sync failed")
        var retries = 0
        rule.setContent {
            PribedorTheme {
                ErrorView(
                    throwable = error, navigator = mock(DestinationsNavigator::class.java),
                    viewModel = ErrorViewViewModel(mock(), SubscribeUserChanges(users), helpDesk),
                ) { retries++ }
            }
        }

        rule.onNodeWithText("Retry").performClick()
        // The retry lambda runs during the click, so the counter is checked without waiting.
        assertEquals(1, retries)
        rule.onNodeWithText("Report error").performClick()
        // Reporting finishes later than the click, so the verification keeps retrying for up to
        // five seconds.
        verify(helpDesk, timeout(5_000)).presentErrorReport("Ana", "ana@mail.example", error)
    }
}
