// Stand-in for the chat SDK's StreamShapes (stream-chat-android-compose 6.x, not served).
package io.getstream.chat.android.compose.ui.theme

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

data class StreamShapes(
    val avatar: Shape,
    val myMessageBubble: Shape,
    val otherMessageBubble: Shape,
    val inputField: Shape,
    val attachment: Shape,
    val imageThumbnail: Shape,
    val bottomSheet: Shape,
    val suggestionList: Shape,
    val attachmentSiteLabel: Shape,
    val header: Shape,
    val quotedAttachment: Shape,
) {
    companion object {
        fun defaultShapes(): StreamShapes = StreamShapes(
            avatar = CircleShape,
            myMessageBubble = RoundedCornerShape(16.dp, 16.dp, 0.dp, 16.dp),
            otherMessageBubble = RoundedCornerShape(16.dp, 16.dp, 16.dp, 0.dp),
            inputField = RoundedCornerShape(24.dp),
            attachment = RoundedCornerShape(16.dp),
            imageThumbnail = RoundedCornerShape(8.dp),
            bottomSheet = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            suggestionList = RoundedCornerShape(16.dp),
            attachmentSiteLabel = RoundedCornerShape(topEnd = 14.dp),
            header = RoundedCornerShape(0.dp),
            quotedAttachment = RoundedCornerShape(4.dp),
        )
    }
}
