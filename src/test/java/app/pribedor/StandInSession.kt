package app.pribedor

import android.os.Looper
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.data.remote.ServiceHelper
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.auth.GetAccessToken
import app.pribedor.v2.domain.usecase.offline.UpsertOfflineRequest
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel
import backend.BackendStandIn
import backend.Store
import dagger.Lazy
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.rules.ExternalResource
import org.mockito.Mockito.doAnswer
import org.mockito.Mockito.doReturn
import org.mockito.Mockito.mock
import org.mockito.kotlin.any
import org.robolectric.Shadows.shadowOf

/**
 * The backend stand-in with accounts signed in by their access tokens, for the app's services
 * built outside the Hilt graph (the Firebase and analytics parts of [ServiceHelper] are left out).
 * [signIn] switches the account the app's requests go out as.
 */
class StandInSession : ExternalResource() {
    val backend = BackendStandIn()
    val store: Store get() = backend.store
    private var token: String? = null
    private val helper = mock(ServiceHelper::class.java)

    /** What a service's constructor takes. */
    val services = Lazy { helper }

    override fun before(): Unit = runBlocking {
        backend.start()
        System.setProperty(Service.baseUrlProperty, backend.baseUrl)
        val getAccessToken = mock(GetAccessToken::class.java)
        val trackEvent = mock(TrackEvent::class.java)
        val upsertOffline = mock(UpsertOfflineRequest::class.java)
        doReturn(OkHttpClient()).`when`(helper).okHttpClient
        doReturn(getAccessToken).`when`(helper).getAccessToken
        doReturn(trackEvent).`when`(helper).trackEvent
        doReturn(upsertOffline).`when`(helper).upsertOfflineRequest
        doAnswer { token }.`when`(getAccessToken).invoke(any())
        doReturn(flowOf(Unit)).`when`(trackEvent).invoke(any())
        doReturn(flowOf(Unit)).`when`(upsertOffline).invoke(any())
    }

    override fun after() {
        // Tests may end on a change in the store while its reply is still on the way to the app.
        Thread.sleep(300)
        backend.close()
        System.clearProperty(Service.baseUrlProperty)
    }

    /** Signs [email] in (made on first use) and returns the account's user id. */
    fun signIn(email: String): String = synchronized(store) {
        store.requestLogin(email)
        @Suppress("UNCHECKED_CAST")
        val codes = Store::class.java.getDeclaredField("loginCodes").apply { isAccessible = true }.get(store) as Map<String, String>
        val userId = store.signIn(email, codes[email])
        token = store.issueAccessToken(store.issueRefreshToken(userId)["token"] as String)["token"] as String
        userId
    }
}

/** The view model's data state once [done] holds, letting the main looper run in between. */
fun <T> MviViewModel<T, *, *>.awaitData(done: (T) -> Boolean = { true }): T {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        (uiState.value as? BaseViewState.Data<T>)?.value?.takeIf(done)?.let { return it }
        check(System.currentTimeMillis() < end) { "state not reached: ${uiState.value}" }
        Thread.sleep(10)
    }
}

/** The view model's data state once [done] holds, for a view model of the app's running activity. */
fun <T> AndroidComposeTestRule<*, *>.awaitData(vm: MviViewModel<T, *, *>, done: (T) -> Boolean = { true }): T {
    waitUntil(15_000) { waitForIdle(); (vm.uiState.value as? BaseViewState.Data<T>)?.value?.let(done) == true }
    return (vm.uiState.value as BaseViewState.Data<T>).value
}
