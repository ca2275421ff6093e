/*
 * Keeps the notification most recently queued and pushes notifications to subscribers, with null
 * meaning dismiss. Clearing emits null only when a notification is recorded and, if a messageId is
 * given, it matches.
 */
package app.pribedor.v2.data.repository.snack

import app.pribedor.v2.data.model.snack.SnackNotification
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import javax.inject.Inject

class SnackRepository @Inject constructor() {

    private var lastNotification: SnackNotification? = null
    /**
     * With replay 0, only collectors active at emit time receive a notification, and late
     * subscribers miss it.
     */
    private val snackFlow: MutableSharedFlow<SnackNotification?> = MutableSharedFlow(replay = 0)

    suspend fun queueSnackNotification(notification: SnackNotification) {
        lastNotification = notification

        snackFlow.emit(notification)
    }

    suspend fun clearNotifications(messageId: Int? = null) {
        val lastNotification = this.lastNotification ?: return

        // A null messageId clears whatever is current. With id 5 current, messageId 3 leaves it in
        // place.
        if (messageId != null && messageId != lastNotification.messageId) {
            return
        }

        this.lastNotification = null
        snackFlow.emit(null)
    }

    fun snacks(): Flow<SnackNotification?> = snackFlow.asSharedFlow()
}
