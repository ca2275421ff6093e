package app.pribedor.v2.presentation.chat.component

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter

import app.pribedor.v2.app.theme.pink

import io.getstream.chat.android.compose.state.reactionoptions.ReactionOptionItemState

/**
 * One reaction under a message, tinted pink like the reactions in the user reaction list. The
 * type is the content description.
 */
@Composable
fun MessageReactionItem(
    state: ReactionOptionItemState,
    modifier: Modifier = Modifier,
) {
    Image(
        painter = state.painter,
        contentDescription = state.type,
        modifier = modifier,
        colorFilter = ColorFilter.tint(pink),
    )
}
