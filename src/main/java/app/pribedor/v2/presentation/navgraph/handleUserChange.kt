/*
 * Stores the new user in the view state and re-triggers analytics setup. When the previous state
 * held no user, it also starts pending link handling.
 */
package app.pribedor.v2.presentation.navgraph

import app.pribedor.network.api.model.User
import app.pribedor.v2.presentation.framework.BaseViewState

internal fun MainNavGraphViewModel.handleUserChange(user: User?) {
    val current = dataStateOr(MainNavGraphViewState())
    setState(newState = BaseViewState.Data(current.copy(user = user)))
    onTriggerEvent(MainNavGraphEvent.InitAnalytics)

    // This also holds for a null user, because user?.partner is then null.
    if (current.user == null && user?.partner == null) {
        onTriggerEvent(MainNavGraphEvent.TryProcessInviteLink)
    }

    if (current.user == null && user != null) {
        onTriggerEvent(MainNavGraphEvent.TryProcessAddWishlistLink)
    }
}
