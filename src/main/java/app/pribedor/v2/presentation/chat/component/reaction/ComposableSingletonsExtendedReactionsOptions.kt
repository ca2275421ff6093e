/*
 * Holds top-level composable lambdas that call ExtendedReactionsOptions with fixed inputs: one
 * with no reactions, one with a single reaction.
 */
package app.pribedor.v2.presentation.chat.component.reaction

import androidx.compose.runtime.Composable
import io.getstream.chat.android.models.Reaction

/**
 * Covers the empty case, with an empty reaction list and a callback that does nothing.
 */
val ExtendedReactionsOptionsEmptyPreview: @Composable () -> Unit = {
    ExtendedReactionsOptions(emptyList(), {})
}

/**
 * A single "haha" reaction on a placeholder message id.
 */
val ExtendedReactionsOptionsHahaPreview: @Composable () -> Unit = {
    ExtendedReactionsOptions(
        listOf(
            Reaction(
                messageId = "messageId",
                type = "haha",
            ),
        ),
        {},
    )
}
