// Stand-in for the chat SDK's UserReactions and UserReactionItem composables (stream-chat-android-compose 6.x, not served): who reacted, and with what.
package io.getstream.chat.android.compose.ui.components.userreactions

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.getstream.chat.android.compose.state.userreactions.UserReactionItemState
import io.getstream.chat.android.compose.ui.components.avatar.UserAvatar
import io.getstream.chat.android.compose.ui.theme.ChatTheme

/**
 * Unlike the SDK, which heads the list with a count of reactions and lays the items in a grid,
 * this stub draws one scrolling row with no heading.
 */
@Composable
fun UserReactions(
    items: List<UserReactionItemState>,
    modifier: Modifier = Modifier,
    itemContent: @Composable (UserReactionItemState) -> Unit = { UserReactionItem(item = it) },
) {
    Row(
        modifier = modifier
            .horizontalScroll(rememberScrollState())
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        items.forEach { itemContent(it) }
    }
}

@Composable
fun UserReactionItem(item: UserReactionItemState, modifier: Modifier = Modifier) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Box {
            UserAvatar(
                user = item.user,
                modifier = Modifier.size(ChatTheme.dimens.userReactionItemAvatarSize),
                showOnlineIndicator = false,
            )
            Image(
                painter = item.painter,
                contentDescription = item.type,
                colorFilter = ColorFilter.tint(ChatTheme.colors.primaryAccent),
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(ChatTheme.dimens.userReactionItemIconSize),
            )
        }
        Text(
            text = item.user.name,
            style = ChatTheme.typography.footnoteBold,
            color = ChatTheme.colors.textHighEmphasis,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
