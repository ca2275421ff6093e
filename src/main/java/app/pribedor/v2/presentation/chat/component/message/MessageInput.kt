/*
 * Draws the chat composer's input from a MessageComposerState. It reports text changes through
 * onValueChange and attachment removals through onAttachmentRemoved instead of changing the state
 * itself. Attachment previews sit in a Column above a Box that holds the label and the text field.
 */
package app.pribedor.v2.presentation.chat.component.message

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp

import app.pribedor.v2.presentation.chat.component.messageBottomBarLambda

import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.ChannelCapabilities
import io.getstream.chat.android.ui.common.state.messages.composer.MessageComposerState

/**
 * The composer's text field with the picked attachments above it, drawn by the first theme
 * attachment factory that can preview them. The label shows while the field is empty, and the
 * field is read-only without the send-message capability.
 */
@Composable
fun MessageInput(
    messageComposerState: MessageComposerState,
    onValueChange: (String) -> Unit,
    onAttachmentRemoved: (Attachment) -> Unit,
    modifier: Modifier = Modifier,
    maxLines: Int = 6,
    label: @Composable (MessageComposerState) -> Unit = messageBottomBarLambda,
) {
    val attachments = messageComposerState.attachments
    // The background takes the theme's input field shape and covers both the previews and the text
    // field.
    Column(
        modifier = modifier
            .background(ChatTheme.colors.inputBackground, ChatTheme.shapes.inputField)
            .padding(horizontal = 12.dp, vertical = 8.dp),
    ) {
        if (attachments.isNotEmpty()) {
            // A factory needs both a previewContent and canHandle for these attachments; when none
            // qualifies, the attachments are not previewed.
            val preview = ChatTheme.attachmentFactories
                .firstOrNull { it.previewContent != null && it.canHandle(attachments) }
                ?.previewContent
            if (preview != null) {
                preview(Modifier.fillMaxWidth(), attachments, onAttachmentRemoved)
            }
        }
        Box {
            // The label is drawn first in the Box, so it lies under the text field, and it
            // disappears as soon as any character is typed.
            if (messageComposerState.inputValue.isEmpty()) {
                label(messageComposerState)
            }
            // The text always comes from the composer state, so typing shows only after
            // onValueChange leads to a new inputValue. maxLines limits the field to six lines by
            // default.
            BasicTextField(
                value = messageComposerState.inputValue,
                onValueChange = onValueChange,
                modifier = Modifier.fillMaxWidth(),
                enabled = ChannelCapabilities.SEND_MESSAGE in messageComposerState.ownCapabilities,
                textStyle = ChatTheme.typography.body.copy(color = ChatTheme.colors.textHighEmphasis),
                cursorBrush = SolidColor(ChatTheme.colors.primaryAccent),
                maxLines = maxLines,
            )
        }
    }
}
