/*
 * A snapshot of alert screen data: an optional user, notification entries, categories keyed by
 * UUID, a network flag and custom colors. Every field has a default, so AlertsViewState() is empty
 * and offline.
 */
package app.pribedor.v2.presentation.alerts

import app.pribedor.network.api.model.User
import app.pribedor.network.api.model.UserCategory
import app.pribedor.network.api.model.UserNotificationEntry
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.getDefaultCustomColors

import java.util.UUID

data class AlertsViewState(
    val user: User? = null,
    val entries: List<UserNotificationEntry> = emptyList(),
    val categoriesById: Map<UUID, UserCategory> = emptyMap(),
    val isNetworkAvailable: Boolean = false,
    val customColors: CustomColors = getDefaultCustomColors(),
)
