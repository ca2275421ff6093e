/*
 * Screen state whose two fields stay null until their first result is set.
 */
package app.pribedor.v2.presentation.more.notifications

import app.pribedor.network.api.model.User

data class NotificationSettingsViewState(
    val user: User? = null,
    val notificationChannelEnabled: Boolean? = null,
)
