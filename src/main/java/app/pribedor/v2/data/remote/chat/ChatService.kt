/*
 * Connects the app's user to the Stream chat client and opens a messaging channel shared with that
 * user's partner. connectUser either uses a supplied token or fetches one through getChatToken,
 * then hands off to connectWithToken, which registers the Firebase push device. setupChannel and
 * getChannel create the channel from both users' lowercased ids and load its newest messages. Each
 * public method returns a cold flow whose work runs only when collected.
 */
package app.pribedor.v2.data.remote.chat

import android.content.Context
import app.pribedor.network.api.model.User
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.data.remote.ServiceHelper
import com.google.firebase.Firebase
import com.google.firebase.messaging.messaging
import dagger.hilt.android.qualifiers.ApplicationContext
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Device
import io.getstream.chat.android.models.PushProvider
import io.getstream.chat.android.state.extensions.loadNewestMessages
import io.getstream.result.Result
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class ChatService @Inject constructor(
    @ApplicationContext private val context: Context,
    private val chatClient: ChatClient,
    helper: dagger.Lazy<ServiceHelper>,
) : Service(helper) {

    suspend fun connectUser(user: app.pribedor.network.api.model.User, token: String?) = flow {
        if(token!=null) {
            emit(connectWithToken(user, token).firstOrNull())
        }else {
            // Every token the request flow emits triggers its own connect attempt.
            getChatToken().collect { token ->
                emit(connectWithToken(user, token.token).firstOrNull())
            }
        }
    }

    suspend fun setupChannel(user: app.pribedor.network.api.model.User) = flow {
        // Without a partner the flow completes with no emission, so collectors get nothing rather
        // than null.
        if (user.partner == null)
            return@flow
        emit(getChannel(user).firstOrNull())
    }

    private suspend fun connectWithToken(
        user: app.pribedor.network.api.model.User,
        token: String,
    ) = flow {
        val deviceToken = Firebase.messaging.token.await()
        val device = Device(
            token = deviceToken, // Firebase device token
            pushProvider = PushProvider.FIREBASE,
            providerName = "firebase",
        )
        // user already connected
        var connectedUser = chatClient.getCurrentUser()
        // Connecting is skipped when the client already has a user, so the emitted user may not
        // match the one passed in; the device is still added.
        if (connectedUser == null) {
            // The lowercased id matches the member ids that getChannel builds.
            connectedUser = io.getstream.chat.android.models.User(
                id = user.userId.toString().lowercase(),
                name = user.firstName ?: "Me",
                devices = listOf(device),
                role = "channel_member"
            )
            chatClient.connectUser(
                user = connectedUser,
                token = token,
            ).await()
        }
        emit(connectedUser)
        chatClient.addDevice(device).await()
    }

    suspend fun getChannel(user: app.pribedor.network.api.model.User): Flow<Channel?> = flow {
        val result = chatClient.createChannel(
            channelType = "messaging",
            channelId = "",
            memberIds = listOf(
                user.userId.toString().lowercase(),
                user.partner?.userId.toString().lowercase()
            ),
            extraData = mapOf(),
        ).await()
        if (result is Result.Success) {
            val channel = result.getOrNull()
            if (channel != null) {
                // Loads up to 99 newest messages and emits the resulting channel, or null if
                // loading fails.
                val channelResult = ChatClient.instance().loadNewestMessages(
                    cid = channel.cid,
                    messageLimit = 99,
                ).await()
                emit(channelResult.getOrNull())
            } else {
                emit(channel)
            }
        } else {
            // A failed result yields null from getOrNull, so collectors see null.
            emit(result.getOrNull())
        }
    }

    /**
     * Runs on the IO dispatcher as an authenticated request that may refresh tokens.
     */
    private suspend fun getChatToken() = withContext(Dispatchers.IO) {
        performRequestAsFlow(
            requestId = "GET_CHAT_TOKEN",
            requiresAuth = true,
            withAuth = true,
            forceZipRequest = false,
            refreshTokens = true
        ) {
            chatTokenGet()
        }
    }

    fun getInitialUnreadMessageCount(): Int {
        // Returns 0 while no user is connected.
        return chatClient.getCurrentUser()?.totalUnreadCount ?: 0
    }
}
