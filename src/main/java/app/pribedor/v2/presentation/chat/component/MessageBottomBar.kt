/*
 * Builds the chat screen's bottom bar from the library MessageComposer, wiring its input, photo
 * button and callbacks to three view models. Typed text and attachment removal go to the composer
 * view model, while both the photo button and the attachments click open the picker through the
 * attachments picker view model. Each callback is wrapped in remember keyed on the view models it
 * uses, so the same lambda is reused across recompositions until one of those view models changes.
 */
package app.pribedor.v2.presentation.chat.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Photo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import app.pribedor.v2.presentation.chat.component.message.MessageInput
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.MaterialIconButton

import io.getstream.chat.android.compose.ui.messages.composer.MessageComposer
import io.getstream.chat.android.compose.viewmodel.messages.AttachmentsPickerViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessageComposerViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessageListViewModel
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.ui.common.state.messages.composer.MessageComposerState

@Composable
fun MessageBottomBar(
    composerViewModel: MessageComposerViewModel,
    attachmentsPickerViewModel: AttachmentsPickerViewModel,
    listViewModel: MessageListViewModel,
) {
    // imePadding keeps the composer above the soft keyboard, and weight(1f) on the input lets the
    // text field take whatever width the neighbouring slots leave free.
    MessageComposer(
        modifier = Modifier
            .fillMaxWidth()
            .imePadding(),
        viewModel = composerViewModel,
        input = { messageComposerState: MessageComposerState ->
            val mod = Modifier
                .fillMaxWidth()
                .padding(vertical = PribedorSizes.smallPadding)
                .weight(1f)
            MessageInput(
                messageComposerState = messageComposerState,
                modifier = mod,
                onValueChange = composerViewModel::setMessageInput,
                onAttachmentRemoved = composerViewModel::removeSelectedAttachment,
                label = {},
            )
        },
        integrations = {
            MaterialIconButton(
                onClick = remember(attachmentsPickerViewModel) {
                    {
                        // Same call as the attachments click handler, so both entry points open
                        // the picker the same way.
                        attachmentsPickerViewModel.changeAttachmentState(true)
                    }
                },
                icon = Icons.Outlined.Photo,
            )
        },
        onSendMessage = remember(composerViewModel) {
            { message: Message ->
                composerViewModel.sendMessage(
                    message.copy(
                        skipPushNotification = false,
                        skipEnrichUrl = false,
                    )
                )
            }
        },
        onAttachmentsClick = remember(attachmentsPickerViewModel) {
            {
                attachmentsPickerViewModel.changeAttachmentState(true)
            }
        },
        onCommandsClick = remember(composerViewModel) {
            // The method reference is remembered so the same function value is reused across
            // recompositions.
            composerViewModel::toggleCommandsVisibility
        },
        onCancelAction = remember(listViewModel, composerViewModel) {
            {
                // Both view models are cleared so no selected-message action stays open in either
                // the list or the composer.
                listViewModel.dismissAllMessageActions()
                composerViewModel.dismissMessageActions()
            }
        },
    )
}
