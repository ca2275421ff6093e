// Stand-in for the chat SDK's ReactionIconFactory (stream-chat-android-compose 6.x, not served): one Material icon per reaction type.
package io.getstream.chat.android.compose.ui.theme

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.SentimentDissatisfied
import androidx.compose.material.icons.filled.SentimentVerySatisfied
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material.icons.filled.Mood
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter

class ReactionIconFactory(
    private val icons: Map<String, ImageVector> = mapOf(
        "like" to Icons.Filled.ThumbUp,
        "love" to Icons.Filled.Favorite,
        "haha" to Icons.Filled.SentimentVerySatisfied,
        "wow" to Icons.Filled.Mood,
        "sad" to Icons.Filled.SentimentDissatisfied,
    ),
) {
    /** Reaction type to its icon, in a fixed order. */
    @Composable
    fun createReactionIcons(): Map<String, Painter> = icons.entries.associate { (type, icon) ->
        type to rememberVectorPainter(icon)
    }
}
