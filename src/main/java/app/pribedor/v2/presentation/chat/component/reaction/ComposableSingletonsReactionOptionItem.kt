/*
 * Holds two composable lambdas that each render ReactionOptionItem with a different sample option
 * taken from ChatStubs.
 */
package app.pribedor.v2.presentation.chat.component.reaction

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.previewstubs.ChatStubs

val ReactionOptionItemPreviewOne: @Composable () -> Unit = {
    ReactionOptionItem(ChatStubs.PreviewReactionOptionData.reactionOption1())
}

val ReactionOptionItemPreviewTwo: @Composable () -> Unit = {
    ReactionOptionItem(ChatStubs.PreviewReactionOptionData.reactionOption2())
}
