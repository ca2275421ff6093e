/*
 * Runs ChatScreenViewModel against real Stream ChatClient instances and the real chat repository
 * stack, built by hand instead of through the app's dependency graph. The first test connects two
 * clients and lets the view model set up the couple's channel. It then renders MessageListContent
 * with Stream's message view models for that channel id, sends a message, and checks that the
 * partner's client loads it. The second test shows that a client that never connects leaves the
 * channel null. awaitUntil pumps the Robolectric main looper, and unused supplies the use cases
 * these paths never reach.
 */
package app.pribedor.v2.presentation.chat

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import app.pribedor.v2.data.local.chat.ChatStateDao
import app.pribedor.v2.data.remote.chat.ChatService
import app.pribedor.v2.data.repository.chat.ChatRepository
import app.pribedor.v2.domain.usecase.chat.ConnectUserState
import app.pribedor.v2.domain.usecase.chat.GetChannelState
import app.pribedor.v2.domain.usecase.chat.SetupChannelState
import app.pribedor.v2.domain.usecase.chat.SubscribeChannelChanges
import app.pribedor.v2.presentation.chat.component.MessageListContent
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.previewstubs.UserStubs
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.compose.viewmodel.messages.MessageComposerViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessageListViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessagesViewModelFactory
import io.getstream.chat.android.state.extensions.loadNewestMessages
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import io.getstream.chat.android.models.User as StreamUser

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatScreenViewModelTest {
    /**
     * A plain ComponentActivity only hosts setContent in the first test; MainActivity is never
     * started.
     */
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Fresh random ids for each test instance. They become the Stream user ids below.
     */
    private val userId = UUID.randomUUID()
    private val partnerId = UUID.randomUUID()

    /**
     * The couple passed to SetupChannel: the user with the partner attached, each with its own id
     * and first name.
     */
    private val couple = UserStubs.user.copy(
        userId = userId,
        firstName = "Ana",
        partner = UserStubs.partnerUser.copy(userId = partnerId, firstName = "Ben"),
    )

    // Both partners are connected as ChatService leaves them: connecting through the screen asks
    // Firebase for a push token, which needs Google's servers.
    @Test
    fun aSentMessageIsListedAndReachesThePartner() {
        val partnerClient = ChatClient.Builder("key", context).build()
        // connectUser returns a call, and await blocks the test thread until it finishes. The
        // partner connects on its own client first.
        runBlocking { partnerClient.connectUser(StreamUser(id = "$partnerId", name = "Ben"), "partner-token").await() }
        val client = ChatClient.Builder("key", context).build()
        runBlocking { client.connectUser(StreamUser(id = "$userId", name = "Ana"), "token").await() }

        val viewModel = chatScreenViewModel(client)
        viewModel.onTriggerEvent(ChatScreenEvent.SetupChannel(couple))
        awaitUntil { data(viewModel)?.channel != null }
        // cid is read only after the wait, so the !! calls cannot meet a null channel here.
        val cid = data(viewModel)!!.channel!!.cid

        // The factory is keyed by the cid the view model set up, so the list and the composer work
        // on that same channel.
        val factory = MessagesViewModelFactory(context, cid)
        val composer = factory.create(MessageComposerViewModel::class.java)
        val list = factory.create(MessageListViewModel::class.java)
        rule.setContent { ChatTheme { MessageListContent(couple, PaddingValues(), list, composer) } }
        composer.sendMessage(composer.buildNewMessage("Dinner at eight?"))

        // The rendered text shows the list view model has received the sent message.
        awaitUntil { rule.onAllNodesWithText("Dinner at eight?").fetchSemanticsNodes().isNotEmpty() }
        // Loads up to 99 of the newest messages as the partner. getOrThrow turns a failed load
        // into a test failure carrying its error.
        val partnerSees = runBlocking { partnerClient.loadNewestMessages(cid, 99).await() }.getOrThrow().messages
        assertEquals(listOf("Dinner at eight?"), partnerSees.map { it.text })
    }

    @Test
    fun withoutAConnectedChatUserTheScreenGetsNoChannel() {
        // The client is built but connectUser is never called on it.
        val viewModel = chatScreenViewModel(ChatClient.Builder("key", context).build())
        viewModel.onTriggerEvent(ChatScreenEvent.SetupChannel(couple))
        // Waits for any Data state, then expects it to carry no channel.
        awaitUntil { data(viewModel) != null }
        assertNull(data(viewModel)!!.channel)
    }

    // The view models work on the main looper, which Robolectric only runs when asked.
    private fun awaitUntil(condition: () -> Boolean) {
        // Allows five seconds from the first check. When the deadline passes, check throws
        // IllegalStateException with the message "timed out".
        val deadline = System.currentTimeMillis() + 5_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // Runs the tasks queued on the main looper. The short sleep then gives background
            // threads time to post more.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Returns null while the state is not Data.
     */
    private fun data(viewModel: ChatScreenViewModel) = (viewModel.uiState.value as? BaseViewState.Data)?.value

    private fun chatScreenViewModel(client: ChatClient): ChatScreenViewModel {
        // ChatStateDao is backed by a private SharedPreferences file named chat-test.
        val preferences = context.getSharedPreferences("chat-test", Context.MODE_PRIVATE)
        // The last argument throws when called, so any path that uses it fails the test with this
        // message.
        val service = ChatService(context, client) { throw IllegalStateException("no backend in this test") }
        val repository = ChatRepository(service, ChatStateDao(preferences))
        return ChatScreenViewModel(
            subscribeChannelChanges = SubscribeChannelChanges(repository),
            subscribeUserChanges = unused(),
            getChannelState = GetChannelState(repository),
            connectUserState = ConnectUserState(repository),
            setupChannelState = SetupChannelState(repository),
            getTodo = unused(),
            getTodoList = unused(),
            getEvent = unused(),
            getCalendar = unused(),
            getTimezoneLocation = unused(),
            getCategory = unused(),
            subscribeEventChanges = unused(),
            subscribeCustomColorChanges = unused(),
        )
    }

    // Use cases for the todo, event and profile parts of the screen, which these tests never
    // trigger: made without their repositories.
    private inline fun <reified T> unused(): T {
        // Reads the JDK's Unsafe singleton from its private theUnsafe field by reflection.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe")
            .apply { isAccessible = true }.get(null)
        // allocateInstance creates a T without running any constructor, so its fields stay at
        // their defaults. Because T is reified, T::class.java names each parameter's type at the
        // call site.
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, T::class.java) as T
    }
}
