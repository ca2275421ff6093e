/*
 * Checks that the sign-in driven by SignedInApp.signIn ends on the name-entry onboarding step and
 * leaves a Firebase user in place. signIn returns the navigator whose recorded navigate calls are
 * read.
 */
package app.pribedor.v2.presentation.signin.email.code

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.pribedor.AppTestRunner
import app.pribedor.SignedInApp
import app.pribedor.v2.presentation.MainActivity
import com.google.firebase.auth.FirebaseAuth
import com.ramcosta.composedestinations.generated.destinations.EnterYourNameRootDestination
import com.ramcosta.composedestinations.spec.Direction
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mockingDetails
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(AppTestRunner::class)
@Config(sdk = [35])
class EnterSignInCodeViewModelTest {
    @get:Rule(order = 0) val app = SignedInApp()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    /**
     * Works on any Mockito mock. It keeps only navigate calls and maps each first argument, a
     * Direction, to its route, in call order.
     */
    private fun routes(navigator: Any) = mockingDetails(navigator).invocations
        .filter { it.method.name == "navigate" }.map { (it.arguments[0] as Direction).route }

    @Test
    fun theEmailedCodeSignsANewUserInAndOpensOnboarding() {
        val navigator = app.signIn(rule, "sam@mail.example")

        // Earlier navigations in the flow are allowed. Only the final one must be name entry.
        assertEquals(EnterYourNameRootDestination.route, routes(navigator).last())
        assertNotNull(FirebaseAuth.getInstance().currentUser)
    }
}
