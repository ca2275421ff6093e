/*
 * Builds the chat screen's top bar by handing the Stream message list header its channel, typing
 * users and live state from the MessageListViewModel, and by placing a partner badge in the
 * header's trailing slot.
 */
package app.pribedor.v2.presentation.chat.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp

import app.pribedor.network.api.model.User
import app.pribedor.v2.app.theme.purple
import app.pribedor.v2.data.model.user.partnerInitial
import app.pribedor.v2.presentation.components.badge.IconBadge
import app.pribedor.v2.presentation.components.badge.IconBadgeType

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import io.getstream.chat.android.compose.ui.messages.header.MessageListHeader
import io.getstream.chat.android.compose.viewmodel.messages.MessageListViewModel
import io.getstream.chat.android.ui.common.state.messages.MessageMode

/**
 * When user is null the badge text falls back to an empty string; backAction is wired to the
 * header's back press and onAvatarClick to a tap on the badge.
 */
@Composable
fun MessageTopBar(
    user: User?,
    listViewModel: MessageListViewModel,
    messageMode: MessageMode,
    backAction: () -> Unit,
    onAvatarClick: () -> Unit,
    navigator: DestinationsNavigator
) {
    // collectAsState subscribes to the view model's flows, so the header recomposes whenever the
    // connection state or current user changes.
    val connectionState by listViewModel.connectionState.collectAsState()
    val currentUser by listViewModel.user.collectAsState()

    MessageListHeader(
        modifier = Modifier.height(56.dp),
        channel = listViewModel.channel,
        currentUser = currentUser,
        connectionState = connectionState,
        typingUsers = listViewModel.typingUsers,
        messageMode = messageMode,
        onBackPressed = backAction,
        onHeaderActionClick = {
        },
        trailingContent = {
            Box(
                modifier = Modifier.size(40.dp),
                contentAlignment = Alignment.TopStart // تحديد محاذاة البادج
            ) {
                // The remembered measurer is kept across recompositions instead of a new one being
                // made on each pass.
                val textMeasurer = rememberTextMeasurer()

                // 2. توليد النص كـ Painter باستخدام TextPainter
                val textPainter = TextPainter(
                    purple,
                    Size(200f, 200f),
                    textMeasurer,
                    user?.partnerInitial() ?: ""
                )

                // 3. تمرير الـ Painter للـ Badge
                IconBadge(
                    type = IconBadgeType.PARTNER,
                    onIconClick = onAvatarClick,
                    error = textPainter
                )

            }
        }
    )

}
