// Stand-in for the chat SDK's state extension loadNewestMessages (stream-chat-android-state 6.x, not served).
package io.getstream.chat.android.state.extensions

import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.Channel
import io.getstream.result.call.Call

/** The channel with at most messageLimit of its newest messages. */
fun ChatClient.loadNewestMessages(cid: String, messageLimit: Int): Call<Channel> = loadChannel(cid, messageLimit)
