/*
 * Composes FabMenuScreen with a mocked navigator and checks that the "New date" entry opens the
 * event form for a date event and closes the menu. The route passed to navigate is read back from
 * the mock's recorded calls. The event inside that route is decoded with the generated nav type.
 */
package app.pribedor.v2.presentation.home.component

import android.app.Application
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.pribedor.v2.app.theme.PribedorTheme
import com.ramcosta.composedestinations.generated.destinations.MutateCalendarEventRootDestination
import com.ramcosta.composedestinations.generated.navtype.calendarEventNavType
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.spec.Direction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.mockito.Mockito.mockingDetails
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FabMenuScreenTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun newDateOpensTheEventFormAsADateAndClosesTheMenu() {
        val navigator = mock(DestinationsNavigator::class.java)
        var closed = false
        rule.setContent { PribedorTheme { FabMenuScreen(onClose = { closed = true }, navigator = navigator) } }

        // The other two entries only need to exist, which confirms the menu has opened before the
        // tap.
        rule.onNodeWithText("New to-do").assertExists()
        rule.onNodeWithText("New event").assertExists()
        rule.onNodeWithText("New date").performClick()
        rule.waitForIdle()

        // single() fails unless navigate was called exactly once; its first argument is the
        // Direction whose route carries the encoded event.
        val route = (mockingDetails(navigator).invocations.single { it.method.name == "navigate" }.arguments[0] as Direction).route
        assertTrue(route.startsWith(MutateCalendarEventRootDestination.baseRoute))
        // The newEvent value runs from after "newEvent=" to the next "&", or to the end; it is
        // URL-decoded and parsed back into an event.
        val event = calendarEventNavType.parseValue(Uri.decode(route.substringAfter("newEvent=").substringBefore("&")))!!
        assertEquals(true, event.dateEvent)
        // The prefilled event must end after it starts.
        assertTrue(event.endTime.isAfter(event.startTime))
        assertTrue(closed)
    }
}
