/*
 * Replaces only the notification count in the view state, keeping every other field of the current
 * data.
 */
package app.pribedor.v2.presentation.navgraph

import app.pribedor.v2.presentation.framework.BaseViewState

internal fun MainNavGraphViewModel.updateNotificationCount(count: Int) {
    val current = dataStateOr(MainNavGraphViewState())
    setState(BaseViewState.Data(current.copy(notificationCount = count)))
}
