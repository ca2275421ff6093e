/*
 * Renders one entry of a user-reactions list: the reacting user's avatar with a letter badge, the
 * reaction icon laid over one bottom corner of the avatar, and the user's name underneath.
 * UserReactionItem compares the reaction's user with the ChatClient's current user. That single
 * isMine flag then picks the icon's corner, the badge type and the badge letter color. The two
 * previews feed it fixed users named Alex and Sam with a heart vector painter.
 */
package app.pribedor.v2.presentation.chat.component.reaction

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.pribedor.v2.app.theme.pink
import app.pribedor.v2.app.theme.purple
import app.pribedor.v2.app.theme.teal
import app.pribedor.v2.presentation.chat.component.TextPainter
import app.pribedor.v2.presentation.components.badge.IconBadge
import app.pribedor.v2.presentation.components.badge.IconBadgeType

import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.compose.state.userreactions.UserReactionItemState
import io.getstream.chat.android.compose.ui.components.avatar.UserAvatar
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.models.User
import io.getstream.chat.android.ui.common.state.messages.list.isStartAlignment

@Composable
fun UserReactionItem(
    item: UserReactionItemState,
    modifier: Modifier = Modifier,
) {
    // Positional destructuring, so the order of UserReactionItemState's components decides which
    // value lands in user, reactionIcon and type; type is used only as the icon's content
    // description.
    val (user: User, reactionIcon: Painter, type) = item

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With no current user the safe call yields null, and the non-null user.id never equals
        // it, so every reaction then counts as someone else's.
        val isMine = user.id == ChatClient.instance().getCurrentUser()?.id

        // The theme's user-reaction alignment setting decides the corner from isMine; a start
        // result puts the icon at the bottom-left of the 64 dp box, otherwise at the bottom-right.
        val alignment = if (ChatTheme.messageOptionsUserReactionAlignment.isStartAlignment(isMine)) {
            Alignment.BottomStart
        } else {
            Alignment.BottomEnd
        }

        // Avatar, badge and icon stack in this box; only the icon is given an alignment, so the
        // avatar and badge sit at the default top-start.
        Box(
            modifier = Modifier.width(64.dp)
        ) {
            UserAvatar(
                user = user,
                modifier = Modifier.size(ChatTheme.dimens.userReactionItemAvatarSize),
                showOnlineIndicator = false,
            )
            val badgeType = if (isMine) IconBadgeType.USER else IconBadgeType.PARTNER
            // The color follows badgeType rather than isMine directly, so the letter color and
            // badge type cannot disagree: teal for the current user, purple for anyone else.
            val color = if (badgeType == IconBadgeType.USER) teal else purple
            val measurer = rememberTextMeasurer()
            // Badge shows the first letter of the user's name
            val initial = user.name.firstOrNull()?.toString() ?: ""
            // The letter painter goes in as the badge's error painter, drawn on a 200 by 200
            // canvas; a user with an empty name gets an empty string. Taps on the badge do
            // nothing.
            IconBadge(
                type = badgeType,
                onIconClick = {},
                error = TextPainter(color, Size(200f, 200f), measurer, initial)
            )
            // Modifier order matters: the rounded background fills the full icon size, and the
            // later 4 dp padding only shrinks the painter inside it. The pink tint replaces the
            // painter's own colors.
            Image(
                painter = reactionIcon,
                contentDescription = type,
                modifier = Modifier
                    .background(
                        color = ChatTheme.colors.barsBackground,
                        shape = RoundedCornerShape(16.dp)
                    )
                    .size(ChatTheme.dimens.userReactionItemIconSize)
                    .padding(4.dp)
                    .align(alignment),
                colorFilter = ColorFilter.tint(pink),
            )
        }

        Spacer(Modifier.height(8.dp))

        // Long names stay on one line and end in an ellipsis, so every item keeps the same height.
        Text(
            text = user.name,
            style = ChatTheme.typography.footnoteBold,
            color = ChatTheme.colors.textHighEmphasis,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Preview
@Composable
fun CurrentUserReactionItemPreview() {
    ChatTheme {
        // Previews the item for Alex with id user-1.
        UserReactionItem(
            item = UserReactionItemState(
                user = User(id = "user-1", name = "Alex"),
                painter = rememberVectorPainter(Icons.Filled.Favorite),
                type = "love",
            )
        )
    }
}

@Preview
@Composable
fun OtherUserReactionItemPreview() {
    ChatTheme {
        // Previews the item for Sam with id user-2.
        UserReactionItem(
            item = UserReactionItemState(
                user = User(id = "user-2", name = "Sam"),
                painter = rememberVectorPainter(Icons.Filled.Favorite),
                type = "love",
            )
        )
    }
}
