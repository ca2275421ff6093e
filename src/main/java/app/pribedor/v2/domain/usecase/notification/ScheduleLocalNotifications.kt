package app.pribedor.v2.domain.usecase.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.app.NotificationCompat

import app.pribedor.R
import app.pribedor.v2.data.model.notification.ScheduledNotificationType
import app.pribedor.v2.data.repository.analytics.AnalyticsRepository
import app.pribedor.v2.data.repository.notification.ScheduledNotificationRepository
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.navigation.DeepLinks

import com.ramcosta.composedestinations.generated.destinations.AlertsRootDestination

import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Use case for scheduling local notifications in the device.
 * It takes a list of [ScheduleLocalNotificationRequest] as parameters and schedules them as local notifications.
 *
 * @property context The context is used to access system services and resources.
 * @property scheduledNotificationRepository The repository is used to schedule notifications.
 * @property userRepository The repository is used to access user information.
 * @property analyticsRepository The repository is used to log analytics events.
 */
class ScheduleLocalNotifications @Inject constructor(
    private val context: Context,
    private val scheduledNotificationRepository: ScheduledNotificationRepository,
    private val userRepository: UserRepository,
    private val analyticsRepository: AnalyticsRepository,
) : ReturnUseCase<ScheduleLocalNotifications.Params, Unit>() {

    /**
     * Represents the parameters required for scheduling local notifications.
     *
     * @property requests List of requests for scheduling local notifications.
     */
    data class Params(val requests: List<ScheduleLocalNotificationRequest>)

    /**
     * Represents a request to schedule a local notification.
     * This data class defines the information needed to schedule a local notification.
     *
     * @param entityType The type of scheduled notification.
     * @property entityId The unique identifier of the entity.
     * @property category The category of the notification.
     * @property contentTitle The title of the notification content.
     * @property contentDescription The description of the notification content.
     * @property notifyAt The timestamp when the notification should be triggered.
     * @property deepLink Optional deep link for the entity.
     */
    data class ScheduleLocalNotificationRequest(
        val entityType: ScheduledNotificationType,
        val entityId: UUID,
        val category: String,
        val contentTitle: String,
        val contentDescription: String?,
        val notifyAt: Long,
        val deepLink: String? = null,
    )

    /**
     * Executes the use case to schedule local notifications.
     * Iterates over the list of notification requests and schedules each one.
     *
     * @param params The parameters containing the notification requests.
     * @return A [Flow] emitting [Unit] once all notifications have been scheduled.
     */
    override suspend fun execute(params: Params): Flow<Unit> = flow {
        for (request in params.requests) {
            val notification: Notification = buildNotification(request)
            scheduledNotificationRepository.schedule(
                typ = request.entityType,
                entityId = request.entityId,
                notification = notification,
                notifyAt = request.notifyAt,
            )
        }
        emit(Unit)
    }

    /**
     * Builds a notification based on the provided request.
     *
     * @param req The request containing information for the notification.
     * @return The built notification.
     */
    private fun buildNotification(req: ScheduleLocalNotificationRequest): Notification {
        val deepLink = req.deepLink ?: DeepLinks.deepLink(AlertsRootDestination)
        val uri = Uri.parse(deepLink)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val pendingIntent = PendingIntent.getActivity(
            context,
            uri.hashCode(),
            intent,
            PendingIntent.FLAG_IMMUTABLE,
        )

        return NotificationCompat.Builder(context, "DEFAULT_CHANNEL_ID")
            .setSmallIcon(R.drawable.ic_stat_icon)
            .setAutoCancel(true)
            .setContentTitle(req.contentTitle)
            .setContentText(req.contentDescription)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setCategory(req.category)
            .setContentIntent(pendingIntent)
            .setExtras(intent.extras)
            .build()
    }
}
