/*
 * Builds EmailSignInViewModel by hand over a real UserRepository and AppStateRepository, whose
 * network calls go to a LocalBackend. The service helper is mocked to supply an OkHttpClient, a
 * fixed access token, and analytics and offline-request use cases that emit once. One test checks
 * that a request sends the trimmed address, stores the address as typed and navigates to the code
 * check. The other checks that a refused request navigates nowhere. Replies come over real HTTP,
 * so the helpers spin the main looper with short sleeps until something happens or a deadline
 * passes.
 */
package app.pribedor.v2.presentation.signin.email

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.pribedor.network.LocalBackend
import app.pribedor.v2.data.local.app.AppStateDao
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.data.remote.ServiceHelper
import app.pribedor.v2.data.remote.user.UserService
import app.pribedor.v2.data.repository.app.AppStateRepository
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.auth.GetAccessToken
import app.pribedor.v2.domain.usecase.offline.UpsertOfflineRequest
import app.pribedor.v2.domain.usecase.signin.RequestSignInEmail
import com.ramcosta.composedestinations.generated.destinations.VerifyEmailRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.spec.Direction
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.kotlin.any
import org.mockito.Mockito.doReturn
import org.mockito.Mockito.mock
import org.mockito.Mockito.mockingDetails
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmailSignInViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Each test sets the reply, and the requests the backend received are read back afterwards.
     */
    private val backend = LocalBackend()
    private val helper = mock(ServiceHelper::class.java)
    /**
     * A real AppStateDao over a private SharedPreferences file, so the stored sign-in address can
     * be read back.
     */
    private val appStateDao = AppStateDao(context.getSharedPreferences("sign-in-test", Context.MODE_PRIVATE))

    @Before
    fun setUp(): Unit = runBlocking {
        // Points Service's base URL property at the local backend's /api path before any service
        // is built.
        System.setProperty(Service.baseUrlProperty, "${backend.url}/api")
        val getAccessToken = mock(GetAccessToken::class.java)
        val trackEvent = mock(TrackEvent::class.java)
        val upsertOffline = mock(UpsertOfflineRequest::class.java)
        // Each getter on the helper is stubbed, so the services built from it get a plain client
        // and the mocked use cases.
        doReturn(OkHttpClient()).`when`(helper).okHttpClient
        doReturn(getAccessToken).`when`(helper).getAccessToken
        doReturn(trackEvent).`when`(helper).trackEvent
        doReturn(upsertOffline).`when`(helper).upsertOfflineRequest
        // Any argument gets the same token.
        doReturn("token-1").`when`(getAccessToken).invoke(any())
        // A one-element flow of Unit, so callers that collect it complete.
        doReturn(flowOf(Unit)).`when`(trackEvent).invoke(any())
        doReturn(flowOf(Unit)).`when`(upsertOffline).invoke(any())
    }

    @After
    fun tearDown() {
        backend.close()
        // Cleared so no later test sees this backend's address.
        System.clearProperty(Service.baseUrlProperty)
    }

    @Test
    fun requestingASignInEmailSendsTheTrimmedAddressAndOpensTheCodeCheck() {
        // The reply is set before the request is triggered.
        backend.reply(200, """{"message":"sent"}""")
        val navigator = mock(DestinationsNavigator::class.java)

        viewModel().onTriggerEvent(EmailSignInEvent.RequestSignInEmail(" sam@mail.example ", navigator))

        val direction = awaitNavigation(navigator)
        // The code screen receives the address untrimmed, spaces and all.
        assertEquals(VerifyEmailRootDestination(" sam@mail.example ").route, direction.route)
        // Only one request was sent, and its query carries the address trimmed.
        assertEquals("emailAddress=sam@mail.example", backend.received.single().uri.query)
        // The code check later signs in with the address as it was typed.
        assertEquals(" sam@mail.example ", appStateDao.lastRequestedSignInEmailAddress())
    }

    @Test
    fun aRefusedRequestStaysOnTheEmailScreen() {
        // Status 400 with no body.
        backend.reply(400)
        val navigator = mock(DestinationsNavigator::class.java)

        viewModel().onTriggerEvent(EmailSignInEvent.RequestSignInEmail("sam@mail.example", navigator))

        // When nothing should happen there is no event to wait for, so the looper is spun for two
        // seconds and then the outcome is checked.
        val end = System.currentTimeMillis() + 2_000
        while (System.currentTimeMillis() < end) idle()
        // Exactly one request went out, with no retry within that window.
        assertEquals(1, backend.received.size)
        assertTrue(mockingDetails(navigator).invocations.isEmpty())
    }

    private fun viewModel(): EmailSignInViewModel {
        // Only the user service is real. users backs both the request use case and
        // AppStateRepository.
        val users = UserRepository(
            deviceImagesReader = unused(),
            userService = UserService { helper },
            firebaseAuthService = unused(),
            facebookService = unused(),
            googleService = unused(),
            deviceImagesRepository = unused(),
            trackEventsRepository = unused(),
            userDao = unused(),
            intercomService = unused(),
        )
        val appState = AppStateRepository(appStateDao, users, unused(), context)
        return EmailSignInViewModel(RequestSignInEmail(users, appState))
    }

    private fun awaitNavigation(navigator: DestinationsNavigator): Direction {
        // Spins until the navigator records any call and fails after five seconds. It then
        // requires exactly one call and returns that call's first argument.
        val end = System.currentTimeMillis() + 5_000
        while (mockingDetails(navigator).invocations.isEmpty()) {
            check(System.currentTimeMillis() < end) { "no navigation" }
            idle()
        }
        return mockingDetails(navigator).invocations.single().arguments.first() as Direction
    }

    private fun idle() {
        // Runs every due main-looper task, then sleeps 10 ms so work on other threads, such as the
        // HTTP call, can progress before the next spin.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    // Parts of the sign-in stack this screen never reaches.
    private inline fun <reified T> unused(): T = mock(T::class.java)
}
