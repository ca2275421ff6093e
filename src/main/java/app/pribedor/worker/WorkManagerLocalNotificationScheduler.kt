/*
 * Adapts the domain's local notification scheduler to WorkManager by passing each replacement
 * request to CUPReplaceLocalNotificationsWorker.schedule with the application context.
 */
package app.pribedor.worker

import android.content.Context
import app.pribedor.v2.domain.usecase.notification.LocalNotificationScheduler
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class WorkManagerLocalNotificationScheduler @Inject constructor(
    @ApplicationContext private val context: Context
) : LocalNotificationScheduler {
    override fun scheduleNotificationReplacement() {
        CUPReplaceLocalNotificationsWorker.schedule(context)
    }
}
