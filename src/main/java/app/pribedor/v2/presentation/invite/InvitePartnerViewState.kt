/*
 * Both fields start null and stay null until the view model fills them.
 */
package app.pribedor.v2.presentation.invite

import app.pribedor.network.api.model.User
import app.pribedor.network.api.model.UserInvite

data class InvitePartnerViewState(
    val invite: UserInvite? = null,
    val user: User? = null
)
