package app.pribedor.v2.data.remote

import app.pribedor.network.LocalBackend
import app.pribedor.network.api.model.Success
import app.pribedor.network.api.model.UserItem
import app.pribedor.network.api.model.UserItemType
import app.pribedor.v2.data.model.offline.OfflineResponse
import app.pribedor.v2.data.remote.todos.TodosService
import app.pribedor.v2.data.remote.user.UserService
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.auth.GetAccessToken
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import app.pribedor.v2.domain.usecase.offline.UpsertOfflineRequest
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.mockito.ArgumentCaptor
import org.mockito.ArgumentMatchers
import org.mockito.Mockito.doReturn
import org.mockito.Mockito.mock
import org.mockito.Mockito.never
import org.mockito.Mockito.times
import org.mockito.Mockito.verify

/**
 * Runs the services against a local backend reached through the base URL setting.
 */
class ServiceTest {
    private val backend = LocalBackend()
    private val getAccessToken = mock(GetAccessToken::class.java)
    private val trackEvent = mock(TrackEvent::class.java)
    private val getOffline = mock(GetOfflineResponseByRequest::class.java)
    private val upsertOffline = mock(UpsertOfflineRequest::class.java)
    private val helper = mock(ServiceHelper::class.java)
    /**
     * The lambda acts as the dagger Lazy that UserService reads its helper from, so every use
     * returns the mocked helper.
     */
    private val users = UserService { helper }

    @Before
    fun setUp() = runBlocking<Unit> {
        // Set before any request so the services build their URLs from backend.url; tearDown
        // clears it again so later tests do not inherit it.
        System.setProperty(Service.baseUrlProperty, "${backend.url}/api")
        doReturn(OkHttpClient()).`when`(helper).okHttpClient
        doReturn(getAccessToken).`when`(helper).getAccessToken
        doReturn(trackEvent).`when`(helper).trackEvent
        doReturn(getOffline).`when`(helper).getOfflineResponseByRequest
        doReturn(upsertOffline).`when`(helper).upsertOfflineRequest
        // Every request is signed with this token, which the first test expects as "Bearer
        // token-1" in the Authorization header.
        doReturn("token-1").`when`(getAccessToken).invoke(any())
        // These use cases must return a flow, not the mock's null default; a single Unit makes
        // each call complete at once.
        doReturn(flowOf(Unit)).`when`(trackEvent).invoke(any())
        doReturn(flowOf(Unit)).`when`(upsertOffline).invoke(any())
    }

    @After
    fun tearDown() {
        backend.close()
        System.clearProperty(Service.baseUrlProperty)
    }

    private fun <T> any(): T {
        ArgumentMatchers.any<T>()
        @Suppress("UNCHECKED_CAST")
        return null as T
    }

    /**
     * Runs the block and returns what it threw, or null if it finished normally.
     */
    private suspend fun failure(block: suspend () -> Any) = runCatching { block() }.exceptionOrNull()

    @Test
    fun requestReachesTheConfiguredBackendWithTokenAndBodyIsParsed() = runBlocking<Unit> {
        backend.reply(200, """{"message":"sent"}""")

        assertEquals(Success("sent"), users.requestSignInEmail("sam@mail.example").first())
        // single() also fails the test unless exactly one request reached the backend.
        val request = backend.received.single()
        assertEquals("/api/users/request_login", request.uri.path)
        assertEquals("emailAddress=sam@mail.example", request.uri.query)
        assertEquals("Bearer token-1", request.header("Authorization"))
    }

    @Test
    fun httpErrorsBecomeTheirExceptionsAndAreReported() = runBlocking<Unit> {
        // Three replies for the three calls below, consumed in this order: 404, then 502, then
        // 500.
        backend.reply(404)
        backend.reply(502)
        backend.reply(500)

        assertTrue(failure { users.requestSignInEmail("a").first() } is NotFoundException)
        assertTrue(failure { users.requestSignInEmail("a").first() } is BadGatewayException)
        val other = failure { users.requestSignInEmail("a").first() }
        // A status without its own exception still fails, with a message naming the method and the
        // full URL including the query.
        assertTrue(other!!.message!!.contains("[GET ${backend.url}/api/users/request_login?emailAddress=a]"))
        // Each of the three failures is reported once through trackEvent.
        verify(trackEvent, times(3)).invoke(any())
    }

    @Test
    fun unauthorizedIsRetriedAtMostThreeTimes() = runBlocking<Unit> {
        // One 401 followed by a success: the call retries and returns the second reply, using two
        // requests.
        backend.reply(401)
        backend.reply(200, """{"message":"sent"}""")
        assertEquals(Success("sent"), users.requestSignInEmail("a").first())

        // Four 401s in a row: the first attempt and three retries use all four replies, then the
        // call gives up with the message below.
        repeat(4) { backend.reply(401) }
        assertEquals("failed to make request after 3 attempts", failure { users.requestSignInEmail("a").first() }?.message)
        // Two requests from the first call plus four from the second make six.
        assertEquals(6, backend.received.size)
    }

    @Test
    fun storedResponseIsServedWhenTheBackendAnswersBadGateway() = runBlocking<Unit> {
        val todos = TodosService { helper }
        val id = UUID.randomUUID()
        // The first fetch receives this list and the second receives the 502 queued next.
        backend.reply(200, """[{"itemId":"$id","name":"Milk","itemType":"GROCERY"}]""")
        backend.reply(502)

        val fresh = todos.fetchItems().first()
        assertEquals(listOf(UserItem(id, "Milk", UserItemType.GROCERY)), fresh)
        val stored = ArgumentCaptor.forClass(UpsertOfflineRequest.Params::class.java)
        // The captor records the params of the stored response; capture() returns null in Kotlin,
        // so the elvis supplies a non-null argument.
        verify(upsertOffline).invoke(stored.capture() ?: UpsertOfflineRequest.Params("", ""))
        // The fresh response was stored under the request key GET_ITEMS.
        assertEquals("GET_ITEMS", stored.value.request)

        // The offline lookup now returns what was stored, so the fetch answered with 502 can still
        // produce the list.
        doReturn(flowOf(OfflineResponse("GET_ITEMS", stored.value.response))).`when`(getOffline).invoke(any())
        assertEquals(fresh, todos.fetchItems().first())
        // Serving the stored response on 502 is not reported as a failure.
        verify(trackEvent, never()).invoke(any())
    }
}
