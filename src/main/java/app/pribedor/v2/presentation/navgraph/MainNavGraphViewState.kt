/*
 * Holds the main navigation state: user, notification count, chat channel, network flag,
 * initial-load flag and pending wishlist id, all defaulting to empty values.
 */
package app.pribedor.v2.presentation.navgraph

import app.pribedor.network.api.model.User
import io.getstream.chat.android.models.Channel
import java.util.UUID

data class MainNavGraphViewState(
    val user: User? = null,
    val notificationCount: Int = 0,
    val channel: Channel? = null,
    val isNetworkAvailable: Boolean = false,
    val triggeredInitialLoad: Boolean = false,
    val pendingWishlistNavigationId: UUID? = null,
)
