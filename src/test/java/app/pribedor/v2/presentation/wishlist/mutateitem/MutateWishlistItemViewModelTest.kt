/*
 * Tests URL generation in MutateWishlistItemViewModel over real HTTP against a LocalBackend.
 * ServiceHelper is mocked to hand out a plain OkHttpClient, a fixed access token, and analytics
 * and offline use cases whose flows emit once. The service base URL points at the backend through
 * a system property for the length of each test. generate builds a view model in which only the
 * generation use case is real, then sets the wishlist id and the URL text and triggers generation,
 * waiting after each event until the state shows it. awaitState polls the view model's Data state
 * while running the main looper and fails after 5 seconds.
 */
package app.pribedor.v2.presentation.wishlist.mutateitem

import android.app.Application
import android.os.Looper
import app.pribedor.network.LocalBackend
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.data.remote.ServiceHelper
import app.pribedor.v2.data.remote.wishlist.WishlistService
import app.pribedor.v2.data.repository.wishlist.WishlistRepository
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.auth.GetAccessToken
import app.pribedor.v2.domain.usecase.offline.UpsertOfflineRequest
import app.pribedor.v2.domain.usecase.wishlist.GenerateWishlistItemFromURL
import app.pribedor.v2.presentation.framework.BaseViewState
import java.util.UUID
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MutateWishlistItemViewModelTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own backend and its own record of
     * received requests.
     */
    private val backend = LocalBackend()
    private val helper = mock(ServiceHelper::class.java)
    /**
     * Differs from the wishlistId in the server's reply, which lets the first test tell whose list
     * wins.
     */
    private val wishlistId = UUID.randomUUID()

    /**
     * The explicit Unit type keeps this a void method as JUnit requires; otherwise the method
     * would return the value of runBlocking's last stub call.
     */
    @Before
    fun setUp(): Unit = runBlocking {
        // Set before generate builds the service, with /api appended, so requests land under the
        // path checked in the first test.
        System.setProperty(Service.baseUrlProperty, "${backend.url}/api")
        val getAccessToken = mock(GetAccessToken::class.java)
        val trackEvent = mock(TrackEvent::class.java)
        val upsertOffline = mock(UpsertOfflineRequest::class.java)
        // The doReturn-when form stubs the getters without calling them first.
        doReturn(OkHttpClient()).`when`(helper).okHttpClient
        doReturn(getAccessToken).`when`(helper).getAccessToken
        doReturn(trackEvent).`when`(helper).trackEvent
        doReturn(upsertOffline).`when`(helper).upsertOfflineRequest
        doReturn("token-1").`when`(getAccessToken).invoke(any())
        // flowOf(Unit) emits one value and completes, so anything collecting these flows finishes
        // at once.
        doReturn(flowOf(Unit)).`when`(trackEvent).invoke(any())
        doReturn(flowOf(Unit)).`when`(upsertOffline).invoke(any())
    }

    @After
    fun tearDown() {
        // Clearing the property keeps this backend's URL out of later tests in the same JVM.
        backend.close()
        System.clearProperty(Service.baseUrlProperty)
    }

    @Test
    fun aWebLinkIsTurnedIntoAnItemToEdit() {
        backend.reply(
            200,
            """{"wishlistItemId":"${UUID.randomUUID()}","wishlistId":"${UUID.randomUUID()}","name":"Desk lamp",
            "privateItem":false,"color":"#FFFFFF","sourceType":"WEBSITE","archived":false,"sharedWithUser":false,
            "userId":"${UUID.randomUUID()}","attachments":[],"todoIds":[],"calendarEventIds":[],
            "createdAt":"2024-05-01T10:00:00Z","updatedAt":"2024-05-01T10:00:00Z","sourceUrl":"https://shop.example/lamp"}""",
        )
        // The URL is padded with spaces, and the reply still comes back as an item, so the padding
        // does not block generation.
        val viewModel = generate(" https://shop.example/lamp ")

        // Waits for the switch to Edit mode with generation finished, not just for any new state.
        awaitState(viewModel) { it.editMode == WishlistItemEditMode.Edit && !it.isGenerating }
        val state = data(viewModel)!!
        assertEquals("Desk lamp", state.mutatingItem?.name)
        // The list chosen on this screen wins over the one the server suggests.
        assertEquals(wishlistId, state.mutatingItem?.wishlistId)
        assertEquals("/api/wishlists/items/generate_from_url", backend.received.single().uri.path)
    }

    @Test
    fun blankOrNonWebLinksAreRefusedWithoutAskingTheServer() {
        val blank = generate("   ")
        awaitState(blank) { it.generationError != null }
        assertEquals("Please enter a URL", data(blank)!!.generationError)

        val ftp = generate("ftp://shop.example/lamp")
        awaitState(ftp) { it.generationError != null }
        // The refused link leaves the screen in Generate mode.
        assertEquals(WishlistItemEditMode.Generate(null), data(ftp)!!.editMode)
        assertEquals("Invalid URL. Please enter a valid URL.", data(ftp)!!.generationError)
        // Neither bad input produced a request.
        assertTrue(backend.received.isEmpty())
    }

    private fun generate(url: String): MutateWishlistItemViewModel {
        val viewModel = MutateWishlistItemViewModel(
            getWishlistItem = unused(),
            saveWishlistItem = unused(),
            deleteWishlistItem = unused(),
            generateWishlistItemFromURL = GenerateWishlistItemFromURL(WishlistRepository(WishlistService { helper })),
            fetchWishlists = unused(),
            subscribeWishlists = unused(),
            uploadResizedImage = unused(),
        )
        viewModel.onTriggerEvent(MutateWishlistItemEvent.SetWishlistId(wishlistId))
        // Each wait makes sure the event was applied before the next one is sent, so
        // GenerateFromURL sees both the list id and the URL.
        awaitState(viewModel) { it.wishlistId == wishlistId }
        viewModel.onTriggerEvent(MutateWishlistItemEvent.SetUrlText(url))
        awaitState(viewModel) { it.urlText == url }
        viewModel.onTriggerEvent(MutateWishlistItemEvent.GenerateFromURL)
        return viewModel
    }

    /**
     * Null whenever the state is anything other than Data.
     */
    private fun data(viewModel: MutateWishlistItemViewModel) =
        (viewModel.uiState.value as? BaseViewState.Data)?.value

    private fun awaitState(viewModel: MutateWishlistItemViewModel, done: (MutateWishlistItemViewState) -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        // A missing Data state counts as not done, because null.let gives null rather than true.
        while (data(viewModel)?.let(done) != true) {
            check(System.currentTimeMillis() < end) { "state not reached: ${viewModel.uiState.value}" }
            // Running the main looper delivers posted state updates; the short sleep gives the
            // HTTP call on other threads time to finish.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    // Use cases of the other parts of the screen, which these tests never trigger: made without
    // their repositories.
    private inline fun <reified T> unused(): T {
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe")
            .apply { isAccessible = true }.get(null)
        // allocateInstance creates an object of T without running any constructor, so its fields
        // keep their default values.
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, T::class.java) as T
    }
}
