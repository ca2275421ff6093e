/*
 * Turns Firebase push messages into local notifications or background work. Intercom pushes are
 * handed to IntercomService, and Stream chat pushes are checked against the user's chat flag and
 * message setting, then fetched and shown. Other pushes can update the notification badge count,
 * show a notification with a title, or schedule a calendar sync for a silent type. Every visible
 * notification goes through displayNotification on the one default channel, which
 * initialiseChannels creates. Coroutine work runs in a scope the class owns, on the IO dispatcher.
 */
package app.pribedor.manager

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import app.pribedor.R
import app.pribedor.network.api.model.FeatureFlag
import app.pribedor.network.api.model.SilentPushNotificationType
import app.pribedor.network.api.model.UserNotificationSettingType
import app.pribedor.v2.data.local.app.AppResources
import app.pribedor.v2.data.model.chat.CustomAttachmentTypes
import app.pribedor.v2.data.model.user.hasFlag
import app.pribedor.v2.data.remote.support.IntercomService
import app.pribedor.v2.domain.usecase.calendar.CalendarSyncScheduler
import app.pribedor.v2.domain.usecase.chat.GetUnreadMessageCountState
import app.pribedor.v2.domain.usecase.notification.UpdateNotificationCount
import app.pribedor.v2.domain.usecase.user.GetUser
import app.pribedor.v2.navigation.DeepLinks
import app.pribedor.v2.presentation.calendar.CalendarView
import app.pribedor.v2.presentation.ext.withDayOfWeekNoDateToday
import com.google.firebase.messaging.RemoteMessage
import com.ramcosta.composedestinations.generated.destinations.AlertsRootDestination
import com.ramcosta.composedestinations.generated.destinations.CalendarRootDestination
import com.ramcosta.composedestinations.generated.destinations.TodosRootDestination
import dagger.hilt.android.qualifiers.ApplicationContext
import io.getstream.chat.android.client.ChatClient
import java.time.LocalDate
import java.time.OffsetDateTime
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * One shared instance, so the coroutine scope below lives as long as the application's dependency
 * graph.
 */
@Singleton
class CUPNotificationManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val appResources: AppResources,
    private val notificationManager: NotificationManager,
    private val updateNotificationCount: UpdateNotificationCount,
    private val calendarSyncScheduler: CalendarSyncScheduler,
    private val getUser: GetUser,
    private val getUnreadMessageCountState: GetUnreadMessageCountState,
    private val intercom: IntercomService,
) {

    /**
     * Launches here are not tied to any screen lifecycle, and Dispatchers.IO keeps the user lookup
     * and chat fetch off the main thread.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(
        CoroutineName("CUPNotificationManager") + Job() + Dispatchers.IO,
    )

    companion object {

        private const val TAG = "CUPNotificationManager"

        // Public so other code can post on the same channel that every notification from this
        // class uses.
        const val DEFAULT_CHANNEL_ID = "DEFAULT_CHANNEL_ID"
    }

    /**
     * Rebuilds the channel set each time it is called: it creates or refreshes the default
     * channel, then deletes the listed old channels.
     */
    fun initialiseChannels() {
        val notificationChannelsToCreate = mutableListOf<NotificationChannel>()
        notificationChannelsToCreate += createNotificationChannel(
            channelId = DEFAULT_CHANNEL_ID,
            name = appResources.getString(R.string.app_notifications_label),
            description = appResources.getString(R.string.app_notifications_description),
            importance = NotificationManager.IMPORTANCE_HIGH,
        )
        // Create Notification Channels - this will skip any that already exist and just update the name/description
        notificationManager.createNotificationChannels(notificationChannelsToCreate)
        // Read after creation, so the list already holds the default channel; only its ids are
        // compared below.
        val existingNotificationChannels = notificationManager.notificationChannels

        // Delete deprecated notification channels that are no longer needed
        val deprecatedNotificationChannels = listOf(
            "PRIBEDOR_EVENTS_CHANNEL_ID",
            "MY_EVENTS_CHANNEL_ID",
            "COUPLE_EVENTS_CHANNEL_ID",
            "IMPORTANT_REMINDERS_CHANNEL_ID",
            "CALENDAR_UPDATED",
            "OFFLINE_CALENDAR_UPDATED",
        )
        val existingChannelIds = existingNotificationChannels
            .map { it.id }
        // Only ids still present on the device are deleted, so a fresh install makes no delete
        // calls.
        val channelsToDelete = deprecatedNotificationChannels
            .filter { it in existingChannelIds }
        channelsToDelete.forEach {
            // Each deletion is wrapped on its own, so one failure is logged and the rest still
            // run.
            runCatching { notificationManager.deleteNotificationChannel(it) }.onFailure { Timber.e(it) }
        }
    }

    /**
     * NotificationChannel needs API 26; importance is fixed when the channel is first created and
     * cannot be raised later by this call.
     */
    private fun createNotificationChannel(channelId: String, name: String, description: String, importance: Int): NotificationChannel {
        val channel = NotificationChannel(channelId, name, importance)
        channel.description = description
        return channel
    }

    fun onIntercomMessageReceived(message: RemoteMessage) {
        intercom.handleMessage(message)
    }

    fun isIntercomMessage(message: RemoteMessage): Boolean = intercom.isIntercomMessage(message)

    /**
     * Pushes without a "message_id" entry are ignored; all other work runs asynchronously.
     */
    fun onStreamMessageReceived(message: RemoteMessage) {
        val messageId = message.data["message_id"]
        messageId?.let {
            coroutineScope.launch {
                val user = getUser(Unit).firstOrNull()
                // Shows nothing when there is no user or the user lacks the chat feature flag.
                if (user == null || !user.hasFlag(FeatureFlag.CHAT)) return@launch

                val unreadMessages = getUnreadMessageCountState(GetUnreadMessageCountState.Params(this, user)).firstOrNull()

                val messageSetting = user.notificationSettings.firstOrNull { it.settingType == UserNotificationSettingType.MESSAGES }
                // A missing MESSAGES setting counts as disabled, so nothing is shown.
                if (messageSetting == null || !messageSetting.enabled) return@launch

                val messageResult = ChatClient.instance().getMessage(messageId)

                // A failed fetch gives a null message; a notification is still posted, with the
                // fallback sender name and no text.
                val message = messageResult.await().getOrNull()
                val attachment = message?.attachments?.firstOrNull()
                // Only the first attachment is checked, and it matches a custom type only when the
                // type strings are equal.
                val attachmentType = CustomAttachmentTypes.all.firstOrNull { it.type == attachment?.type }

                val senderName = message?.user?.name ?: appResources.getString(R.string.your_partner_title)

                val text = when (attachmentType) {
                    null -> message?.text
                    else -> {
                        val stringResId = when (attachmentType) {
                            CustomAttachmentTypes.todo -> R.string.partner_sent_todo_attachment
                            CustomAttachmentTypes.todoList -> R.string.partner_sent_todo_list_attachment
                            CustomAttachmentTypes.event -> R.string.partner_sent_event_attachment
                            else -> R.string.new_message
                        }
                        appResources.getString(stringResId, senderName)
                    }
                }
                // "msg" is the standard message category value, and the default alerts deep link
                // is used.
                displayNotification(
                    channelId = DEFAULT_CHANNEL_ID,
                    category = "msg",
                    contentTitle = appResources.getString(R.string.new_message_from_s, senderName),
                    contentDescription = text,
                )
            }
        }
    }

    /**
     * Runs three independent steps on the data map: badge count, visible notification, then
     * silent-type handling.
     */
    fun onMessageReceived(message: RemoteMessage) {
        val messageData = message.data
        val silentMessageTypeString = messageData["type"]
        // Null when there is no "type" key; a failed Result when the name matches no enum
        // constant, because valueOf throws.
        val silentMessageType: Result<SilentPushNotificationType>? =
            silentMessageTypeString?.let { runCatching { SilentPushNotificationType.valueOf(it) } }

        messageData["notificationCount"]?.let {
            coroutineScope.launch {
                // A value such as "3" sets the count to 3; collect() runs the flow, and catch logs
                // errors the flow emits.
                updateNotificationCount(UpdateNotificationCount.Params(messageData["notificationCount"]?.toInt() ?: 0))
                    .catch { Timber.e(it) }
                    .collect()
            }
        }

        Timber.tag(TAG).d("onMessageReceived: $messageData")
        if (message.notification != null) {
            val notification = message.notification
            notification?.let {
                val title = it.title
                // An empty title is treated like a missing one, so a notification with only a body
                // shows nothing.
                val notificationTitle = if (title != null && title != "") {
                    title
                } else {
                    null
                }

                notificationTitle?.let {
                    displayNotification(
                        channelId = DEFAULT_CHANNEL_ID,
                        category = "event",
                        contentTitle = notificationTitle,
                        contentDescription = notification.body,
                    )
                }
            }
        }

        // Unknown type names land in onFailure and are only logged.
        silentMessageType?.let {
            it.onSuccess {
                when (val messageType = silentMessageType.getOrNull()) {
                    SilentPushNotificationType.RESYNC_CALENDAR_REQUESTED,
                    -> calendarSyncScheduler.scheduleCalendarSync(fullResync = false)

                    SilentPushNotificationType.FORCE_RESYNC_CALENDAR_REQUESTED,
                    -> {
                        // The calendar id is only logged; the full resync is scheduled whatever
                        // its value.
                        val calendarId = messageData["calendarId"]
                        Timber.tag(TAG).d("calendar id: $calendarId")
                        calendarSyncScheduler.scheduleCalendarSync(fullResync = true)
                    }

                    // These types are recognised but need no action here.
                    SilentPushNotificationType.FORCE_LOGOUT,
                    SilentPushNotificationType.CALENDAR_UPDATED,
                    SilentPushNotificationType.OFFLINE_CALENDAR_UPDATED,
                    SilentPushNotificationType.COUPLE_CREATED,
                    SilentPushNotificationType.COUPLE_UPDATED,
                    SilentPushNotificationType.COUPLE_DELETED,
                    SilentPushNotificationType.USER_UPDATED,
                    SilentPushNotificationType.USER_NOTIFICATION_ENTRIES_UPDATED,
                    SilentPushNotificationType.SHOW_REVIEW_APP_POPUP,
                    null,
                    -> {
                    }
                }
            }.onFailure {
                Timber.tag(TAG).e(it)
            }
        }
    }

    /**
     * Tapping opens the calendar in day view on the event's date.
     */
    fun displayEventReminderNotification(eventName: String, eventDate: LocalDate, eventDescription: String?) {
        displayNotification(
            channelId = DEFAULT_CHANNEL_ID,
            category = "reminder",
            contentTitle = eventName,
            contentDescription = eventDescription,
            deepLink = DeepLinks.deepLink(
                CalendarRootDestination(
                    selectedDate = eventDate,
                    view = CalendarView.Day,
                ),
            ),
        )
    }

    /**
     * The passed context is used only to format the due date; with no due date the notification
     * has no body text.
     */
    fun displayTodoReminderNotification(todoName: String, todoListId: String?, todoDueAt: OffsetDateTime?, context: Context) {
        displayNotification(
            channelId = DEFAULT_CHANNEL_ID,
            category = "reminder",
            contentTitle = todoName,
            contentDescription = todoDueAt?.let {
                appResources.getString(R.string.due_by_s, it.withDayOfWeekNoDateToday(context))
            },
            deepLink = DeepLinks.deepLink(
                TodosRootDestination(
                    listId = todoListId?.let { UUID.fromString(it) },
                ),
            ),
        )
    }

    /**
     * Every notification built here auto-cancels on tap and opens a deep link.
     */
    fun displayNotification(channelId: String, category: String, contentTitle: String, contentDescription: String?, deepLink: String? = null) {
        // With no deep link, the tap opens the alerts screen.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink ?: DeepLinks.deepLink(AlertsRootDestination)))

        // The request code changes every 100 seconds; for example, 1,700,000,000,000 ms gives
        // 17,000,000. FLAG_IMMUTABLE is required from Android 12 on.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            context,
            (System.currentTimeMillis() / 100000).toInt(),
            intent,
            PendingIntent.FLAG_IMMUTABLE,
        )

        var builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_stat_icon)
            .setAutoCancel(true)
            .setContentTitle(contentTitle)
            .setContentText(contentDescription)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setCategory(category)
            .setContentIntent(pendingIntent)
            .setExtras(intent.extras)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            builder = builder.setPriority(500)
        }

        // The id is the title's hash, so a new notification with the same title, such as a second
        // message from the same sender, replaces the one already shown.
        notificationManager.notify(contentTitle.hashCode(), builder.build())
    }
}
