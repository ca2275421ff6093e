/*
 * Renders SelectedReactionsMenu for preview from fixed stub data. Each lambda builds a Message
 * holding only a mutable copy of a stub reaction list, shows it to the same stub user with the
 * capability set from ChannelCapabilities.toSet(), and gives empty callbacks so that taps do
 * nothing.
 */
package app.pribedor.v2.presentation.chat.component.message.selected

import androidx.compose.runtime.Composable

import app.pribedor.v2.presentation.previewstubs.ChatStubs

import io.getstream.chat.android.compose.ui.components.selectedmessage.SelectedReactionsMenu
import io.getstream.chat.android.compose.util.extensions.toSet
import io.getstream.chat.android.models.ChannelCapabilities
import io.getstream.chat.android.models.Message

// Preview content for SelectedReactionsMenu with a single reaction and with many reactions.
object `ComposableSingletons$SelectedReactionsMenuKt` {
    /**
     * Passes the oneReaction stub list as latestReactions.
     */
    internal val `lambda$3354403`: @Composable () -> Unit = {
        SelectedReactionsMenu(
            message = Message(latestReactions = ChatStubs.PreviewReactionData.oneReaction.toMutableList()),
            currentUser = ChatStubs.PreviewUserData.user1,
            ownCapabilities = ChannelCapabilities.toSet(),
            onMessageAction = {},
            onShowMoreReactionsSelected = {},
        )
    }

    /**
     * Differs from the lambda above only in using the manyReaction stub list.
     */
    internal val `lambda$-90126947`: @Composable () -> Unit = {
        SelectedReactionsMenu(
            message = Message(latestReactions = ChatStubs.PreviewReactionData.manyReaction.toMutableList()),
            currentUser = ChatStubs.PreviewUserData.user1,
            ownCapabilities = ChannelCapabilities.toSet(),
            onMessageAction = {},
            onShowMoreReactionsSelected = {},
        )
    }
}
