/*
 * Holds one composable lambda that renders ReactionOptions with a single reaction built from the
 * first key of the theme's reaction icon map.
 */
package app.pribedor.v2.presentation.chat.component.reaction

import androidx.compose.runtime.Composable
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.models.Reaction

/**
 * The icon key is passed as the reaction's messageId, and both callbacks given to ReactionOptions
 * are empty lambdas.
 */
val ReactionOptionsPreview: @Composable () -> Unit = {
    // Shows nothing when the theme provides no reaction icons.
    ChatTheme.reactionIconFactory
        .createReactionIcons()
        .keys
        .firstOrNull()
        ?.let { key ->
            ReactionOptions(
                listOf(Reaction(messageId = key)),
                {},
                {},
            )
        }
}
