/*
 * Builds the compact reaction bar from the first icons of the chat theme's icon factory, each
 * tinted when the user already used that type. An optional button asks the caller to show the full
 * set. Both kinds of tap go to callbacks, and this composable keeps no state of its own.
 */
package app.pribedor.v2.presentation.chat.component.reaction

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddReaction
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.models.Reaction

/**
 * The first reactions of the theme in a row, the user's own marked, and a button for the rest
 * when the theme has more than numberOfReactionsShown.
 */
@Composable
fun ReactionOptions(
    ownReactions: List<Reaction>,
    onReactionOptionSelected: (ReactionOptionItemState) -> Unit,
    onShowMoreReactionsSelected: () -> Unit,
    modifier: Modifier = Modifier,
    numberOfReactionsShown: Int = 4,
) {
    val icons = ChatTheme.reactionIconFactory.createReactionIcons()
    // The user's reaction types go into a set, so each icon's check is a lookup and several
    // reactions of one type count once.
    val ownTypes = ownReactions.map { it.type }.toSet()
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        icons.entries.take(numberOfReactionsShown).forEach { (type, painter) ->
            val option = ReactionOptionItemState(painter = painter, type = type, ownReactionType = type in ownTypes)
            ReactionOptionItem(option = option, modifier = Modifier.clickable { onReactionOptionSelected(option) })
        }
        // With 6 icons and the default 4, four icons and the button show. With exactly 4 icons the
        // button is left out, since nothing is hidden.
        if (icons.size > numberOfReactionsShown) {
            IconButton(onClick = onShowMoreReactionsSelected) {
                Icon(Icons.Filled.AddReaction, contentDescription = null, tint = ChatTheme.colors.textLowEmphasis)
            }
        }
    }
}
