/*
 * Draws one reaction option as a 24dp icon whose single tint colour shows whether it is the user's
 * own reaction.
 */
package app.pribedor.v2.presentation.chat.component.reaction

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp

import app.pribedor.v2.app.theme.pink

import io.getstream.chat.android.compose.ui.theme.ChatTheme

/**
 * The reaction's icon, pink when it is the user's own reaction and muted otherwise.
 */
@Composable
fun ReactionOptionItem(
    option: ReactionOptionItemState,
    modifier: Modifier = Modifier,
) {
    // The type string doubles as the accessibility description, and the tint filter replaces the
    // painter's own colours.
    Image(
        painter = option.painter,
        contentDescription = option.type,
        modifier = modifier.size(24.dp),
        colorFilter = ColorFilter.tint(if (option.ownReactionType) pink else ChatTheme.colors.textLowEmphasis),
    )
}
