// Stand-in for the chat SDK's ReactionsPicker composable (stream-chat-android-compose 6.x, not served): every reaction, the user's own marked.
package io.getstream.chat.android.compose.ui.components.reactionpicker

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Reaction
import io.getstream.chat.android.ui.common.state.messages.MessageAction

/**
 * Unlike the SDK's picker, which sets the reactions in a grid inside a dimmed menu it can dismiss,
 * this stub draws one scrolling row and takes no dismiss callback.
 */
@Composable
fun ReactionsPicker(message: Message, onMessageAction: (MessageAction) -> Unit, modifier: Modifier = Modifier) {
    val ownTypes = message.ownReactions.map { it.type }.toSet()
    Surface(modifier = modifier, shape = ChatTheme.shapes.bottomSheet, color = ChatTheme.colors.barsBackground) {
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            ChatTheme.reactionIconFactory.createReactionIcons().forEach { (type, painter) ->
                Image(
                    painter = painter,
                    contentDescription = type,
                    colorFilter = ColorFilter.tint(
                        if (type in ownTypes) ChatTheme.colors.primaryAccent else ChatTheme.colors.textLowEmphasis,
                    ),
                    modifier = Modifier
                        .size(32.dp)
                        .clickable { onMessageAction(MessageAction.React(Reaction(messageId = message.id, type = type), message)) },
                )
            }
        }
    }
}
