/*
 * Asks whether to discard changes and reports the answer on the caller's channel: true when
 * confirmed, false when dismissed. The caller must receive from the channel, because each send may
 * suspend until the answer is taken.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import app.pribedor.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

@Composable
fun DiscardChangesDialog(
    discardRespChan: Channel<Boolean>,
    dialogVisible: MutableState<Boolean>
    ) {
        // Sends are launched in this composition-bound scope, so a send still suspended when the
        // dialog leaves composition is cancelled and its answer is lost.
        val scope = rememberCoroutineScope()
        PribedorDialog(
            title = stringResource(R.string.discard_changes),
            confirmButtonText = stringResource(R.string.discard),
            dismissButtonText = stringResource(R.string.cancel),
            onConfirm = {
                scope.launch {
                    discardRespChan.send(true)
                }
            },
            openState = dialogVisible,
            onDismiss = {
                scope.launch {
                    discardRespChan.send(false)
                }
            }
        ){}
    }
