/*
 * Holds two composable lambdas that render the chat library's UserReactionItem, each with a
 * different user's reaction state from ChatStubs.
 */
package app.pribedor.v2.presentation.chat.component.reaction

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.previewstubs.ChatStubs
import io.getstream.chat.android.compose.ui.components.userreactions.UserReactionItem

val UserReactionItemPreviewOne: @Composable () -> Unit = {
    UserReactionItem(ChatStubs.PreviewUserReactionData.user1Reaction())
}

val UserReactionItemPreviewTwo: @Composable () -> Unit = {
    UserReactionItem(ChatStubs.PreviewUserReactionData.user2Reaction())
}
