// Stand-in for the chat SDK's MessageListHeader composable (stream-chat-android-compose 6.x, not served): back button, the other members' names, who is typing or the connection, and a trailing slot.
package io.getstream.chat.android.compose.ui.messages.header

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.ConnectionState
import io.getstream.chat.android.models.User
import io.getstream.chat.android.ui.common.state.messages.MessageMode

@Composable
fun MessageListHeader(
    channel: Channel,
    currentUser: User?,
    connectionState: ConnectionState,
    modifier: Modifier = Modifier,
    typingUsers: List<User> = emptyList(),
    messageMode: MessageMode = MessageMode.Normal,
    onBackPressed: () -> Unit = {},
    onHeaderActionClick: (Channel) -> Unit = {},
    trailingContent: @Composable RowScope.() -> Unit = {},
) {
    // The title is always the other members' names, and channel.name is ignored; the SDK header
    // shows the channel's own name when it has one.
    val title = channel.members.filter { it.id != currentUser?.id }.joinToString { it.name }
    // Only typing users, a bare ellipsis while not connected, or a thread's parent text appear
    // here; the SDK header instead shows member and online counts when connected, and a worded
    // network status when not.
    val subtitle = when {
        typingUsers.isNotEmpty() -> typingUsers.joinToString { it.name } + " …"
        connectionState != ConnectionState.Connected -> "…"
        messageMode is MessageMode.MessageThread -> messageMode.parentMessage.text
        else -> ""
    }
    Surface(modifier = modifier, shape = ChatTheme.shapes.header, color = ChatTheme.colors.barsBackground) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBackPressed) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = ChatTheme.colors.textHighEmphasis)
            }
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clickable { onHeaderActionClick(channel) }
                    .padding(horizontal = 8.dp),
            ) {
                Text(text = title, style = ChatTheme.typography.title3Bold, color = ChatTheme.colors.textHighEmphasis, maxLines = 1, overflow = TextOverflow.Ellipsis)
                if (subtitle.isNotEmpty()) {
                    Text(text = subtitle, style = ChatTheme.typography.footnote, color = ChatTheme.colors.textLowEmphasis, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
            }
            trailingContent()
        }
    }
}
