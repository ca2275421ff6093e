/*
 * Supplies the composable drawn as the message composer's bottom bar: one low-emphasis text line
 * whose wording depends on the capabilities in the composer state.
 */
package app.pribedor.v2.presentation.chat.component

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import app.pribedor.R

import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.ui.common.state.messages.composer.MessageComposerState

internal val messageBottomBarLambda: @Composable (MessageComposerState) -> Unit = { state ->
    Text(
        text = when {
            // Only the exact capability string "send-message" picks the send prompt; any other
            // set, including an empty one, falls to the cannot-send text.
            state.ownCapabilities.contains("send-message") ->
                stringResource(id = R.string.send_a_message)
            else -> stringResource(id = R.string.cannot_send_messages)
        },
        color = ChatTheme.colors.textLowEmphasis,
    )
}
