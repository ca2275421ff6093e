/*
 * Runs two failing sign-in paths on the real MainActivity and checks that neither leaves a
 * Firebase user behind. The Google path opens the sign-in screen by deep link, clicks the button
 * and answers the started activity with RESULT_CANCELED, expecting the error view. The passkey
 * path installs a mocked CredentialManager as the system service, which returns a passkey
 * assertion. It then expects the view model to return to Data without navigating. Network
 * permissions are granted before each test, and every poll advances both the compose clock and the
 * main looper.
 */
package app.pribedor.v2.presentation.signin

import android.Manifest.permission.ACCESS_NETWORK_STATE
import android.Manifest.permission.INTERNET
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.credentials.Credential
import android.credentials.CredentialManager
import android.credentials.GetCredentialException
import android.credentials.GetCredentialRequest
import android.credentials.GetCredentialResponse
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.OutcomeReceiver
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.platform.app.InstrumentationRegistry
import app.pribedor.v2.navigation.DeepLinks
import com.ramcosta.composedestinations.generated.destinations.SignInRootDestination
import java.time.Duration
import java.util.concurrent.Executor
import org.mockito.ArgumentMatchers.any
import org.mockito.Mockito.doAnswer
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import app.pribedor.AppTestRunner
import app.pribedor.R
import app.pribedor.SignedInApp
import app.pribedor.v2.presentation.MainActivity
import app.pribedor.v2.presentation.framework.BaseViewState
import com.google.firebase.auth.FirebaseAuth
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.mockito.Mockito.mockingDetails
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl

@OptIn(ExperimentalTestApi::class)
@RunWith(AppTestRunner::class)
@Config(sdk = [35])
class SignInViewModelTest {
    @get:Rule(order = 0) val app = SignedInApp()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    /**
     * A Mockito mock that records every call. The passkey test asserts that it received none.
     */
    private val navigator = mock(DestinationsNavigator::class.java)

    /**
     * Grants both network permissions to the application through its Robolectric shadow before
     * each test.
     */
    @Before
    fun grantNetwork() = shadowOf(rule.activity.application).grantPermissions(INTERNET, ACCESS_NETWORK_STATE)

    /**
     * The SignInViewModel instance scoped to the activity.
     */
    private fun viewModel() = ViewModelProvider(rule.activity)[SignInViewModel::class.java]

    // Effects run on the compose rule's test clock and the view models on the main looper: advance both.
    private fun shown(text: String): Boolean {
        // 100 ms on the compose clock, then 100 ms of main-looper time, then a wait for Compose to
        // go idle. waitUntil repeats this until the text shows.
        rule.mainClock.advanceTimeBy(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        rule.waitForIdle()
        return rule.onAllNodesWithText(text, ignoreCase = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun googleSignInWithoutPlayServicesEndsInTheErrorView() {
        // The sign-in screen, opened on the app's own navigator once the splash has routed.
        rule.waitUntil(20_000) { shown("See how it works") }
        // The new intent is delivered on the UI thread, and MainActivity's new-intent handling
        // routes the deep link.
        rule.runOnUiThread {
            val link = Intent(Intent.ACTION_VIEW, Uri.parse(DeepLinks.deepLink(SignInRootDestination)))
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(rule.activity, link)
        }
        rule.waitUntil(20_000) { shown("Continue with Google") }
        rule.onNodeWithText("Continue with Google").performSemanticsAction(SemanticsActions.OnClick)
        // Lets the click start the sign-in activity before its shadow is read.
        rule.waitForIdle()

        // Google's sign-in activity answers without an account (no Play services here).
        val started = shadowOf(rule.activity).nextStartedActivityForResult
        // Answers the started activity with a cancel and no data.
        shadowOf(rule.activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        // SignInRoot's onError: the view model's Error state, shown by the error view.
        rule.waitUntil(10_000) { shown(rule.activity.getString(R.string.something_went_wrong)) && !shown("Continue with Google") }
        // The failed attempt left no Firebase user.
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun aPasskeyTheBackendRefusesLeavesTheUserSignedOutOnTheForm() {
        // Android's credential service hands back a passkey assertion (none can be made here).
        val credentials = mock(CredentialManager::class.java)
        // Answers the platform getCredential(context, request, cancellation signal, executor,
        // callback). Index 3 is the Executor and index 4 the OutcomeReceiver.
        doAnswer {
            @Suppress("UNCHECKED_CAST")
            val receiver = it.arguments[4] as OutcomeReceiver<GetCredentialResponse, GetCredentialException>
            // The test expects the backend to refuse this assertion.
            val assertion = """{"id":"a1","rawId":"a1","type":"public-key","response":{"clientDataJSON":"e30",""" +
                """"authenticatorData":"AA","signature":"AA","userHandle":"dQ"}}"""
            // The bundle key the androidx credentials library reads the authentication response
            // JSON from.
            val data = Bundle().apply { putString("androidx.credentials.BUNDLE_KEY_AUTHENTICATION_RESPONSE_JSON", assertion) }
            (it.arguments[3] as Executor).execute {
                // This type string makes the androidx credentials library read the bundle as a
                // public-key credential.
                receiver.onResult(GetCredentialResponse(Credential("androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL", data)))
            }
        }.`when`(credentials).getCredential(any(Context::class.java), any(GetCredentialRequest::class.java), any(), any(), any())
        // Replaces the credential service on the application's base context, so lookups of
        // CREDENTIAL_SERVICE return the mock. This happens before any sign-in is triggered.
        Shadow.extract<ShadowContextImpl>(rule.activity.application.baseContext).setSystemService(Context.CREDENTIAL_SERVICE, credentials)
        rule.waitUntil(20_000) { shown("See how it works") }

        val vm = viewModel()
        vm.onTriggerEvent(SignInEvent.LoginWithPasskeys(navigator))
        // Back to the form (its passkey snack queues behind the offline one here).
        rule.waitUntil(20_000) { rule.waitForIdle(); vm.uiState.value is BaseViewState.Data }
        // No navigation of any kind was requested.
        assertTrue(mockingDetails(navigator).invocations.isEmpty())
        assertNull(FirebaseAuth.getInstance().currentUser)
    }
}
