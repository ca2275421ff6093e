package app.pribedor.v2.domain.usecase.todos

import android.content.Context
import androidx.concurrent.futures.await
import androidx.work.WorkManager
import app.pribedor.R
import app.pribedor.network.api.model.DurationUnit
import app.pribedor.network.api.model.UserNotificationSettingType
import app.pribedor.network.api.model.UserTodoAssignee
import app.pribedor.v2.data.local.app.AppResources
import app.pribedor.v2.data.model.notification.ScheduledNotificationType
import app.pribedor.v2.data.repository.todos.TodosRepository
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.app.SubscribeNetworkAvailabilityChanges
import app.pribedor.v2.domain.usecase.notification.ClearLocalNotifications
import app.pribedor.v2.domain.usecase.notification.ScheduleLocalNotifications
import app.pribedor.v2.ext.v5
import app.pribedor.v2.navigation.DeepLinks
import app.pribedor.v2.presentation.ext.withDayOfWeekNoDateToday
import com.ramcosta.composedestinations.generated.destinations.TodosRootDestination
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.Duration
import java.time.OffsetDateTime
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

class ReplaceTodoLocalNotifications @Inject constructor(
    internal val repository: TodosRepository,
    private val workManager: WorkManager,
    private val subscribeNetworkAvailabilityChanges: SubscribeNetworkAvailabilityChanges,
    private val userRepository: UserRepository,
    private val clearLocalNotifications: ClearLocalNotifications,
    private val appResources: AppResources,
    private val scheduleLocalNotifications: ScheduleLocalNotifications,
    @ApplicationContext private val context: Context,
    ) : ReturnUseCase<Unit, Unit>() {

    /**
     * Held per instance for the whole of execute, so overlapping calls on the same instance queue
     * rather than interleave clearing and scheduling.
     */
    val mutex = Mutex()

    companion object {
        // Upper bound on scheduled requests; because the list is sorted by notifyAt first, the
        // soonest 230 reminders are the ones kept.
        private const val NOTIFICATION_LIMIT = 230
    }

    private suspend fun clearNotifications() {
        workManager.cancelAllWorkByTag("CUPDisplayTodoNotifWorker").result.await()
        clearLocalNotifications(
            ClearLocalNotifications.Params(
                listOf(ScheduledNotificationType.Todo)
            )
        ).collect()
    }

    private suspend fun replaceNotificationsOnChange() {
        // A fetch error is logged and the flow completes empty, so firstOrNull yields null and the
        // method returns before clearing anything, leaving existing reminders in place.
        val todos = repository.fetchTodos()
            .catch { Timber.e(it) }
            .firstOrNull() ?: return

        // Clearing happens only after a successful fetch and before scheduling, so the result
        // replaces the old set instead of adding to it.
        clearNotifications()

        val now = OffsetDateTime.now()
        val notificationRequests = todos
            .filter { !it.completed }
            .filter { it.assignee == UserTodoAssignee.USER || it.assignee == UserTodoAssignee.BOTH }
            .filter { it.dueAt != null && it.dueAt!!.isAfter(now) }
            .filter { !it.alertReminders.isNullOrEmpty() }
            .flatMap {
                it.alertReminders
                    ?.filter { alertNotification -> alertNotification.unit != DurationUnit.NONE }
                    ?.mapIndexed { index, alertNotification ->
                        val multiplier = when (alertNotification.unit) {
                            DurationUnit.MINUTE -> 1
                            DurationUnit.HOUR -> 60
                            DurationUnit.DAY -> 60 * 24
                            DurationUnit.WEEK -> 60 * 24 * 7
                            // This value is never used, because the MONTH branch below computes
                            // the offset from calendar months instead.
                            DurationUnit.MONTH -> -1  // months aren't constant durations so we have to calculate below
                            else -> throw IllegalArgumentException("unknown alert notification unit ${alertNotification.unit}")
                        }

                        // Example: due March 31 with 1 MONTH gives minusMonths to the last day of
                        // February, so the offset is the real span in minutes. For other units the
                        // round trip equals multiplier times value, e.g. 2 HOUR gives 120.
                        val minutesDuration = if (alertNotification.unit == DurationUnit.MONTH) {
                            Duration.between(
                                it.dueAt!!.minusMonths(alertNotification.value.toLong()),
                                it.dueAt,
                            ).toMinutes()
                        } else {
                            Duration.between(
                                it.dueAt!!.minusMinutes(multiplier * alertNotification.value.toLong()),
                                it.dueAt,
                            ).toMinutes()
                        }

                        val notifyAt = it.dueAt!!.minusMinutes(minutesDuration)
                        if (notifyAt.isAfter(now)) {
                            return@mapIndexed ScheduleLocalNotifications.ScheduleLocalNotificationRequest(
                                entityType = ScheduledNotificationType.Todo,
                                entityId = it.todoId.v5(index.toString()),
                                category = "reminder",
                                contentTitle = it.name,
                                contentDescription = it.dueAt?.let {
                                    appResources.getString(
                                        R.string.due_by_s,
                                        it.withDayOfWeekNoDateToday(context)
                                    )
                                },
                                notifyAt = notifyAt.toEpochSecond() * 1000,
                                deepLink = DeepLinks.deepLink(
                                    TodosRootDestination(
                                        listId = it.todoListId,
                                    )
                                )
                            )
                        }
                        return@mapIndexed null
                    } ?: emptyList()
            }
            .filterNotNull()
            .sortedBy { it.notifyAt }
            .take(NOTIFICATION_LIMIT)

        if (notificationRequests.isEmpty()) {
            // nothing to do
            return
        }

        scheduleLocalNotifications(
            ScheduleLocalNotifications.Params(notificationRequests)
        ).collect()
    }

    override suspend fun execute(params: Unit): Flow<Unit> = flow {
        // only one replacement runs at a time
        mutex.withLock {
            // If the availability flow completes without a value, the network is treated as
            // available.
            val networkAvailable = subscribeNetworkAvailabilityChanges(Unit).firstOrNull() ?: true
            if (!networkAvailable) {
                Timber.i("not replacing todo local notifications as no network")
                emit(Unit)
                return@flow
            } else {
                // check if todo notifications are enabled before replacing
                val user = userRepository.user()
                val enabled = user?.notificationSettings
                    ?.find { it.settingType == UserNotificationSettingType.TODOS }

                if (enabled == null) {
                    Timber.w("failed to get user, unable to replace local todo notifications")
                    emit(Unit)
                    return@flow
                }

                if (enabled.enabled) {
                    // Runs the fetch and scheduling on the IO dispatcher after a 300 ms pause,
                    // still inside the mutex.
                    withContext(Dispatchers.IO) {
                        delay(300)  // short pause before replacing
                        Timber.i("replacing todo local notifications")
                        replaceNotificationsOnChange()
                    }
                } else {
                    Timber.i("clearing todo local notifications as not enabled")
                    clearNotifications()
                    emit(Unit)
                    return@flow
                }
            }
        }

        // Only the enabled path reaches this emit; the other paths emit and return early.
        emit(Unit)
    }

}
