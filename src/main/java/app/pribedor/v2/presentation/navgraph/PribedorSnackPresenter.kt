/*
 * Shows snack notifications on a shared SnackbarHostState from the main dispatcher, skipping any
 * whose message matches the one on screen, and dismisses the current snackbar on request.
 */
package app.pribedor.v2.presentation.navgraph

import androidx.compose.material3.SnackbarHostState
import app.pribedor.v2.data.model.snack.SnackNotification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PribedorSnackPresenter(
    private val snackbarHostState: SnackbarHostState,
) {
    fun show(snackNotification: SnackNotification) {
        // Each call makes a fresh scope that nothing cancels, and showSnackbar suspends until the
        // snackbar goes away.
        CoroutineScope(Dispatchers.Main).launch {
            // Only the snackbar visible now is compared, so identical messages still waiting are
            // not caught.
            if (snackbarHostState.currentSnackbarData?.visuals?.message != snackNotification.message) {
                snackbarHostState.showSnackbar(
                    snackNotification.message,
                    withDismissAction = snackNotification.withDismissAction,
                    duration = snackNotification.duration,
                )
            }
        }
    }

    fun dismiss() {
        snackbarHostState.currentSnackbarData?.dismiss()
    }
}
