/*
 * Keeps two composable lambdas as single shared instances. Each is wrapped once by
 * composableLambdaInstance with a fixed integer key and false as its second argument, so callers
 * reuse the same objects rather than building new lambdas on each use.
 */
package io.getstream.chat.android.compose.ui.components.reactionpicker

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import io.getstream.chat.android.compose.previewdata.PreviewMessageData

/**
 * Holds the singleton composable lambdas used by the reactions picker.
 */
internal object ComposableSingletonsReactionsPicker {

    // Empty column content.
    private val emptyContent: @Composable ColumnScope.() -> Unit = { }

    /**
     * Wraps emptyContent, so any column slot given this lambda draws nothing.
     */
    internal val lambda1 =
        composableLambdaInstance(
            2090412040,
            false,
            emptyContent
        )

    // Preview of the picker for a message that has the current user's reaction.
    internal val lambda2 =
        composableLambdaInstance(
            234333990,
            false,
            @Composable { ReactionsPicker(PreviewMessageData.messageWithOwnReaction, {}) }
        )
}
