package app.pribedor.v2.presentation.chat.component.reaction

import androidx.compose.ui.graphics.painter.Painter

/**
 * One reaction the user can pick; ownReactionType marks the type they already gave.
 */
data class ReactionOptionItemState(
    val painter: Painter,
    val type: String,
    val ownReactionType: Boolean = false,
)
