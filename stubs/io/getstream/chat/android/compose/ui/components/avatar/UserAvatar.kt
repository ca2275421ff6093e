// Stand-in for the chat SDK's UserAvatar composable (stream-chat-android-compose 6.x, not served): the user's picture, or their initial on a plain circle.
package io.getstream.chat.android.compose.ui.components.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.models.User

@Composable
fun UserAvatar(user: User, modifier: Modifier = Modifier, showOnlineIndicator: Boolean = true) {
    Box(modifier) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(ChatTheme.shapes.avatar)
                .background(ChatTheme.colors.disabled),
            contentAlignment = Alignment.Center,
        ) {
            // One uppercase letter of the name is drawn, and it stays under the image even when
            // the image loads; the SDK avatar shows initials, up to two, and only when the image
            // is blank.
            Text(
                text = user.name.take(1).uppercase(),
                style = ChatTheme.typography.title3Bold,
                color = ChatTheme.colors.textHighEmphasis,
            )
            if (user.image.isNotBlank()) {
                AsyncImage(
                    model = user.image,
                    contentDescription = user.name,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
        if (showOnlineIndicator && user.online) {
            Box(
                Modifier
                    .align(Alignment.TopEnd)
                    .size(12.dp)
                    .background(Color(0xFF20E070), CircleShape),
            )
        }
    }
}
