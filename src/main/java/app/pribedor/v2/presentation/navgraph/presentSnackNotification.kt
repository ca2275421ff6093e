/*
 * Shows the given snack notification through the presenter, or dismisses the current one when it
 * is null.
 */
package app.pribedor.v2.presentation.navgraph

import app.pribedor.v2.data.model.snack.SnackNotification

internal fun presentSnackNotification(
    presenter: PribedorSnackPresenter,
    snackNotification: SnackNotification?,
) {
    if (snackNotification == null) {
        presenter.dismiss()
    } else {
        presenter.show(snackNotification)
    }
}
