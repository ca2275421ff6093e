/*
 * Holds composable lambdas for user reaction lists: one forwards a given item state to
 * DefaultUserReactionItem, and two feed UserReactions with one or many stub reactions.
 */
package app.pribedor.v2.presentation.chat.component.reaction

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.previewstubs.ChatStubs
import io.getstream.chat.android.compose.state.userreactions.UserReactionItemState
import io.getstream.chat.android.compose.ui.components.userreactions.UserReactions

/**
 * Unlike the other lambdas, this one takes the item state as an argument and only forwards it, so
 * the caller supplies the data.
 */
val UserReactionsDefaultItemPreview: @Composable (UserReactionItemState) -> Unit = { it: UserReactionItemState ->
    DefaultUserReactionItem(it)
}

val UserReactionsOnePreview: @Composable () -> Unit = {
    UserReactions(ChatStubs.PreviewUserReactionData.oneUserReaction())
}

/**
 * Uses the many-reactions stub to show the list with several entries.
 */
val UserReactionsManyPreview: @Composable () -> Unit = {
    UserReactions(ChatStubs.PreviewUserReactionData.manyUserReactions())
}
