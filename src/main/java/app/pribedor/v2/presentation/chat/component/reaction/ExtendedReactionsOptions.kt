/*
 * Lays out every reaction icon the chat theme's icon factory provides as a grid with cells icons
 * per row. Icons whose type the user already reacted with are tinted as their own. A tap on any
 * icon hands that icon's state to onReactionOptionSelected, and the caller decides what a
 * selection does.
 */
package app.pribedor.v2.presentation.chat.component.reaction

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.models.Reaction

/**
 * Every reaction of the theme, cells to a row, the user's own marked.
 */
@Composable
fun ExtendedReactionsOptions(
    ownReactions: List<Reaction>,
    onReactionOptionSelected: (ReactionOptionItemState) -> Unit,
    modifier: Modifier = Modifier,
    cells: Int = 5,
) {
    val ownTypes = ownReactions.map { it.type }.toSet()
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // chunked splits the entries in map order, so 12 icons with cells 5 give rows of 5, 5 and
        // 2. cells must be positive, or chunked throws.
        ChatTheme.reactionIconFactory.createReactionIcons().entries.chunked(cells).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                row.forEach { (type, painter) ->
                    val option = ReactionOptionItemState(painter = painter, type = type, ownReactionType = type in ownTypes)
                    ReactionOptionItem(option = option, modifier = Modifier.clickable { onReactionOptionSelected(option) })
                }
            }
        }
    }
}
