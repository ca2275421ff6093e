// Stand-in for the chat SDK's StreamDimens (stream-chat-android-compose 6.x, not served): only the sizes the app reads.
package io.getstream.chat.android.compose.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class StreamDimens(
    val userReactionItemAvatarSize: Dp = 64.dp,
    val userReactionItemIconSize: Dp = 24.dp,
    val threadParticipantItemSize: Dp = 16.dp,
)
