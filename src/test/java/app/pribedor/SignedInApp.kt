package app.pribedor

import android.Manifest.permission.ACCESS_NETWORK_STATE
import android.Manifest.permission.INTERNET
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.lifecycle.ViewModelProvider
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.presentation.MainActivity
import app.pribedor.v2.presentation.signin.email.EmailSignInEvent
import app.pribedor.v2.presentation.signin.email.EmailSignInViewModel
import app.pribedor.v2.presentation.signin.email.code.EnterSignInCodeEvent
import app.pribedor.v2.presentation.signin.email.code.EnterSignInCodeViewModel
import backend.BackendStandIn
import com.google.firebase.auth.FirebaseAuth
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.rules.ExternalResource
import org.mockito.Mockito.mock
import org.mockito.Mockito.mockingDetails
import org.robolectric.Shadows.shadowOf

/**
 * The app on this machine as a user has it: the backend stand-in serves the app's API, and
 * [signIn] signs in by emailed code through the app's own sign-in view models, in MainActivity's
 * Hilt graph. Use it as the rule before the compose rule:
 * `@get:Rule(order = 0) val app = SignedInApp()` and
 * `@get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())`.
 */
class SignedInApp : ExternalResource() {
    val backend = BackendStandIn()

    override fun before() {
        backend.start()
        System.setProperty(Service.baseUrlProperty, backend.baseUrl)
    }

    override fun after() {
        FirebaseAuth.getInstance().signOut()
        backend.close()
        System.clearProperty(Service.baseUrlProperty)
    }

    /** Signs in as [email] (a new account the first time); returns the navigator the sign-in routed with. */
    fun signIn(rule: AndroidComposeTestRule<*, MainActivity>, email: String = "sam@mail.example"): DestinationsNavigator {
        val navigator = enterEmailedCode(rule, email)
        rule.waitUntil(20_000) {
            rule.waitForIdle()
            // The first navigation opened the code check, the second follows the signed-in account.
            mockingDetails(navigator).invocations.count { it.method.name == "navigate" } >= 2
        }
        return navigator
    }

    /** Requests a sign-in email for [email] and enters its code, through the sign-in view models; returns their navigator. */
    fun enterEmailedCode(rule: AndroidComposeTestRule<*, MainActivity>, email: String): DestinationsNavigator {
        // Android grants a manifest's normal permissions at install; Robolectric does not.
        shadowOf(rule.activity.application).grantPermissions(INTERNET, ACCESS_NETWORK_STATE)
        val models = ViewModelProvider(rule.activity)
        val navigator = mock(DestinationsNavigator::class.java)
        val console = ByteArrayOutputStream()
        val original = System.out
        System.setOut(PrintStream(console, true))
        val code = try {
            models[EmailSignInViewModel::class.java].onTriggerEvent(EmailSignInEvent.RequestSignInEmail(email, navigator))
            rule.waitUntil(10_000) { rule.waitForIdle(); "sign-in code for" in console.toString() }
            Regex("sign-in code for \\S+ is (\\d+)").find(console.toString())!!.groupValues[1]
        } finally {
            System.setOut(original)
            print(console)
        }
        models[EnterSignInCodeViewModel::class.java].onTriggerEvent(EnterSignInCodeEvent.SignInWithCode(code, navigator))
        return navigator
    }
}
