/*
 * Walks the consent step for a user whose default locale is Germany. SignInViewModel's GDPR check
 * must route to the consent screen. ConsentViewModel then returns to sign-in only for the call
 * that accepts the terms. After sign-in, the stored account must carry the consent with
 * receiveEmailCommunications set. Navigation is read from the navigate calls a Mockito mock
 * recorded, and the JVM default locale is restored after each test.
 */
package app.pribedor.v2.presentation.signin.consent

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import app.pribedor.AppTestRunner
import app.pribedor.SignedInApp
import app.pribedor.v2.presentation.MainActivity
import app.pribedor.v2.presentation.signin.SignInEvent
import app.pribedor.v2.presentation.signin.SignInViewModel
import com.ramcosta.composedestinations.generated.destinations.ConsentRootDestination
import com.ramcosta.composedestinations.generated.destinations.SignInRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.spec.Direction
import java.util.Locale
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.After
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
class ConsentViewModelTest {
    @get:Rule(order = 0) val app = SignedInApp()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    /**
     * Captured when the test instance is built, before the test changes it, so restoreLocale can
     * put it back.
     */
    private val locale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    /**
     * Idles Compose, then lists the route of each navigate call's first argument, in call order.
     */
    private fun routes(navigator: DestinationsNavigator) = rule.waitForIdle().let {
        mockingDetails(navigator).invocations.filter { it.method.name == "navigate" }.map { (it.arguments[0] as Direction).route }
    }

    @Test
    fun aUserInGermanyAcceptsTheTermsBeforeSignInAndTheConsentReachesTheAccount() {
        // Set before the GDPR check runs, so the check sees the German locale.
        Locale.setDefault(Locale.GERMANY)
        val models = ViewModelProvider(rule.activity)
        val navigator = mock(DestinationsNavigator::class.java)

        models[SignInViewModel::class.java].onTriggerEvent(SignInEvent.CheckIfGdpr(navigator))
        // Exactly one navigation so far, and it went to consent.
        rule.waitUntil(10_000) { routes(navigator) == listOf(ConsentRootDestination.route) }

        // Terms not accepted: nothing happens.
        models[ConsentViewModel::class.java].onTriggerEvent(ConsentEvent.SetConsentState(navigator, false, true))
        // With two routes in total after this call, the earlier refused call added none. The last
        // route must lead back to sign-in.
        models[ConsentViewModel::class.java].onTriggerEvent(ConsentEvent.SetConsentState(navigator, true, true))
        rule.waitUntil(10_000) { routes(navigator).size == 2 }
        assertEquals(SignInRootDestination.route, routes(navigator).last())

        // Sign-in comes after consent, so the consent given while signed out has to reach the new
        // account.
        app.signIn(rule)
        val user = app.backend.store.users.values.single()
        rule.waitUntil(10_000) { rule.waitForIdle(); user["consent"] != null }
        // Both consent calls passed true as their last argument, and the account shows
        // receiveEmailCommunications as true.
        assertEquals(true, (user["consent"] as Map<*, *>)["receiveEmailCommunications"])
    }
}
