/*
 * Stores a notification count through the DAO and mirrors it in a StateFlow for observers, and
 * reports whether the default notification channel is turned off.
 */
package app.pribedor.v2.data.repository.notification

import android.app.NotificationManager
import app.pribedor.v2.data.local.notification.NotificationStateDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import javax.inject.Inject

class NotificationStateRepository @Inject constructor(
    val dao: NotificationStateDao,
    private val notificationManager : NotificationManager
) {
    /**
     * Seeded once from the DAO at construction; only updateCount changes it afterwards.
     */
    private val countFlow = MutableStateFlow(getInitialCount())

    private fun getInitialCount(): Int {
        return dao.getCount()
    }

    suspend fun updateCount(count: Int) {
        // Written before emitting, so if the DAO call throws, observers keep the old count.
        dao.updateCount(count)
        countFlow.emit(count)
    }

    fun getCount(): Flow<Int> {
        return countFlow.asStateFlow()
    }

    fun isDefaultChannelEnabled(): Boolean {
        val channel = notificationManager.getNotificationChannel("DEFAULT_CHANNEL_ID")
        return channel.importance != NotificationManager.IMPORTANCE_NONE
    }
}
