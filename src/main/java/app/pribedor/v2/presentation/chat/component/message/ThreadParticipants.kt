/*
 * Draws up to a set number of thread participants as overlapping round badges stacked inside one
 * Box, each shifted right by half an item size. Each badge is marked as the current user or a
 * partner by comparing ids with the chat client's current user. That choice also picks the colour
 * of the initial shown by the badge's error painter.
 */
package app.pribedor.v2.presentation.chat.component.message

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.purple
import app.pribedor.v2.app.theme.teal
import app.pribedor.v2.presentation.chat.component.TextPainter
import app.pribedor.v2.presentation.components.badge.IconBadge
import app.pribedor.v2.presentation.components.badge.IconBadgeType
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.compose.state.messages.MessageAlignment
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.models.User

/**
 * Used when the caller passes no participantsLimit, so at most four badges are drawn.
 */
private const val DefaultParticipantsLimit = 4

@Composable
fun ThreadParticipants(
    participants: List<User>,
    alignment: MessageAlignment,
    modifier: Modifier = Modifier,
    borderStroke: BorderStroke = BorderStroke(width = 1.dp, color = ChatTheme.colors.appBackground),
    participantsLimit: Int = DefaultParticipantsLimit,
) {
    Box(modifier) {
        // take keeps the first entries in list order; a limit of zero or less, or an empty list,
        // draws nothing.
        val participantsToDisplay = participants.take(participantsLimit)
        // Show them the other way around for end-aligned messages
        val participantsCount = if (alignment == MessageAlignment.End) participantsToDisplay.reversed() else participantsToDisplay
        // Each badge is padded from the start by index times this offset, so badges overlap by
        // half a width; with a 24.dp item size, index 2 starts at 24.dp, and later badges are
        // drawn over earlier ones in the Box.
        val stackOffset = ChatTheme.dimens.threadParticipantItemSize / 2F

        participantsCount.forEachIndexed { index, user ->
            val stackModifier = Modifier.padding(start = index * stackOffset)

            // The current user gets the user badge, everyone else the partner badge
            val type = if (user.id == ChatClient.instance().getCurrentUser()?.id) {
                IconBadgeType.USER
            } else {
                IconBadgeType.PARTNER
            }

            IconBadge(
                modifier = stackModifier,
                type = type,
                size = 16.dp,
                onIconClick = {},
                error = TextPainter(
                    color = if (type == IconBadgeType.USER) teal else purple,
                    size = Size(20f, 20f),
                    textMeasurer = rememberTextMeasurer(),
                    text = user.name.firstOrNull()?.toString() ?: "",
                    fontSize = pribedorTypography.labelSmall.fontSize,
                ),
            )
        }
    }
}
