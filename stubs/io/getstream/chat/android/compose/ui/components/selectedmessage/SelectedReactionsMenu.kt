// Stand-in for the chat SDK's SelectedReactionsMenu composable (stream-chat-android-compose 6.x, not served): the reactions on a message, with a row to add one.
package io.getstream.chat.android.compose.ui.components.selectedmessage

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddReaction
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import io.getstream.chat.android.compose.state.userreactions.UserReactionItemState
import io.getstream.chat.android.compose.ui.components.userreactions.UserReactions
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.models.ChannelCapabilities
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Reaction
import io.getstream.chat.android.models.User
import io.getstream.chat.android.ui.common.state.messages.MessageAction

/**
 * Unlike the SDK's menu, which sits in a dimmed overlay with a dismiss callback, this stub draws
 * only the sheet surface and takes no onDismiss.
 */
@Composable
fun SelectedReactionsMenu(
    message: Message,
    currentUser: User?,
    ownCapabilities: Set<String>,
    onMessageAction: (MessageAction) -> Unit,
    onShowMoreReactionsSelected: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val icons = ChatTheme.reactionIconFactory.createReactionIcons()
    val ownTypes = message.latestReactions.filter { it.userId == currentUser?.id }.map { it.type }.toSet()
    Surface(modifier = modifier, shape = ChatTheme.shapes.bottomSheet, color = ChatTheme.colors.barsBackground) {
        Column {
            if (ChannelCapabilities.SEND_REACTION in ownCapabilities) {
                Row(
                    modifier = Modifier.padding(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    icons.forEach { (type, painter) ->
                        Image(
                            painter = painter,
                            contentDescription = type,
                            colorFilter = ColorFilter.tint(
                                if (type in ownTypes) ChatTheme.colors.primaryAccent else ChatTheme.colors.textLowEmphasis,
                            ),
                            modifier = Modifier
                                .size(24.dp)
                                .clickable {
                                    onMessageAction(MessageAction.React(Reaction(messageId = message.id, type = type), message))
                                },
                        )
                    }
                    IconButton(onClick = onShowMoreReactionsSelected) {
                        Icon(Icons.Filled.AddReaction, contentDescription = null, tint = ChatTheme.colors.textLowEmphasis)
                    }
                }
            }
            UserReactions(
                items = message.latestReactions.mapNotNull { reaction ->
                    val painter = icons[reaction.type] ?: return@mapNotNull null
                    UserReactionItemState(reaction.user ?: User(id = reaction.userId), painter, reaction.type)
                },
            )
        }
    }
}
