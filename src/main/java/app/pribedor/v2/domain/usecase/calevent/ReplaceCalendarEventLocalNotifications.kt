/*
 * Rebuilds the device's local reminder notifications for calendar events. execute lets one run at
 * a time through a mutex, stops early when the network reports unavailable, and then reads the
 * user's PRIBEDOR_CALENDAR_EVENTS setting: when disabled it clears notifications, when missing it
 * keeps them, and when enabled it calls replaceNotificationsOnChange on the IO dispatcher. That
 * method fetches events from today to two months ahead. Only after that fetch succeeds does it
 * clear the old notifications, then it turns each active reminder of a qualifying event into a
 * request and schedules the earliest 230.
 */
package app.pribedor.v2.domain.usecase.calevent

import androidx.concurrent.futures.await
import androidx.work.WorkManager

import app.pribedor.network.api.model.CalendarEventUserResponseStatus
import app.pribedor.network.api.model.CalendarOwnerType
import app.pribedor.network.api.model.DurationUnit
import app.pribedor.network.api.model.UserNotificationSettingType
import app.pribedor.v2.data.model.notification.ScheduledNotificationType
import app.pribedor.v2.data.repository.calendar.EventRepository
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.app.SubscribeNetworkAvailabilityChanges
import app.pribedor.v2.domain.usecase.notification.ClearLocalNotifications
import app.pribedor.v2.domain.usecase.notification.ScheduleLocalNotifications
import app.pribedor.v2.ext.v5
import app.pribedor.v2.navigation.DeepLinks
import app.pribedor.v2.presentation.calendar.CalendarView

import com.ramcosta.composedestinations.generated.destinations.CalendarRootDestination

import java.time.Duration
import java.time.LocalDate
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

class ReplaceCalendarEventLocalNotifications @Inject constructor(
    internal val repository: EventRepository,
    private val workManager: WorkManager,
    private val fetchEvents: FetchEvents,
    private val subscribeNetworkAvailabilityChanges: SubscribeNetworkAvailabilityChanges,
    private val userRepository: UserRepository,
    private val clearLocalNotifications: ClearLocalNotifications,
    private val scheduleLocalNotifications: ScheduleLocalNotifications
) : ReturnUseCase<Unit, Unit>() {
    companion object {
        /**
         * Number of months added to today's date to get the end of the fetch range.
         */
        const val MonthsInFutureToCreateFor = 2L
    }

    /**
     * Shared by all execute calls on this instance, so a clear or replace never overlaps another
     * one; Mutex is not reentrant.
     */
    val mutex = Mutex()

    /**
     * Waits for the cancellation of work with this tag to finish, then clears stored event
     * notifications; collect is needed for the clearing flow to run at all.
     */
    private suspend fun clearNotifications() {
        workManager.cancelAllWorkByTag("CUPDisplayEventNotifWorker").result.await()
        clearLocalNotifications(ClearLocalNotifications.Params(listOf(ScheduledNotificationType.PribedorCalendarEvent))).collect()
    }

    private suspend fun replaceNotificationsOnChange() {
        val now = OffsetDateTime.now()
        val startDate = LocalDate.now()
        val endDate = startDate.plusMonths(MonthsInFutureToCreateFor)

        // catch only logs, so a failed fetch completes the flow empty, firstOrNull yields null and
        // the method returns before clearing, leaving existing notifications in place.
        val events = fetchEvents(FetchEvents.Params(startDate, endDate, onlyIfMissing = false))
            .catch { Timber.tag("ReplaceCalendarEventLocalNotifications").e(it) }.firstOrNull() ?: return

        // Runs only after a successful fetch, so old reminders are removed just when a replacement
        // list can be built.
        clearNotifications()

        val user = userRepository.user()
        val userSchedulingEnabled = user?.notificationSettings?.find {
            it.settingType == UserNotificationSettingType.EXTERNAL_CALENDAR_EVENTS
        }
        // A missing user or missing EXTERNAL_CALENDAR_EVENTS setting makes the filter below treat
        // external events as disabled.
        if (userSchedulingEnabled == null) {
            Timber.w("failed to get user, unable to know if should schedule local notifications for external events")
        }

        // Keeps own-calendar events, external USER events only when that setting is enabled, and
        // shared partner events; then it keeps future events that have a reminder with a real unit
        // and that the user has not declined.
        events.filter { event ->
            val externalEventSchedulingEnabled = userSchedulingEnabled?.enabled ?: false
            return@filter event.ownerType == CalendarOwnerType.USER_PRIBEDOR ||
                    (externalEventSchedulingEnabled && event.ownerType == CalendarOwnerType.USER) ||
                    (event.shared && event.ownerType == CalendarOwnerType.PARTNER_PRIBEDOR)
        }.filter { event ->
            event.startTime.isAfter(now)
        }.filter { event ->
            event.alertReminders?.any { it.unit != DurationUnit.NONE } == true
        }.filter { event ->
            event.userResponseStatus != CalendarEventUserResponseStatus.DECLINED
        }.flatMap { event ->
            event.alertReminders?.filter { it.unit != DurationUnit.NONE }?.mapIndexed { index, alert ->
                val alertUnitAsMin = when (alert.unit) {
                    DurationUnit.MINUTE -> 1
                    DurationUnit.HOUR -> 60
                    DurationUnit.DAY -> 60 * 24
                    DurationUnit.WEEK -> 60 * 24 * 7
                    // Placeholder only; month offsets are computed on the calendar below, not from
                    // a fixed minute count.
                    DurationUnit.MONTH -> -1
                    else -> throw IllegalArgumentException("unknown alert notification unit ${alert.unit}")
                }

                // Months vary in length: an event on 31 March 10:00 minus one month is 28 February
                // 10:00 in a non-leap year, so diffMin is 31 days, 44640 minutes.
                val diffMin = if (alert.unit == DurationUnit.MONTH) {
                    Duration.between(
                        event.startTime.minusMonths(alert.value.toLong()),
                        event.startTime
                    ).toMinutes()
                } else {
                    // For example HOUR with value 2 gives 120 minutes, so an event at 10:00 alerts
                    // at 08:00.
                    Duration.between(
                        event.startTime.minusMinutes((alertUnitAsMin * alert.value).toLong()),
                        event.startTime
                    ).toMinutes()
                }

                val alertAt = event.startTime.minusMinutes(diffMin)

                // A reminder whose time has already passed is dropped even though the event itself
                // is still in the future.
                if (alertAt.isAfter(now)) {
                    // The id is derived from the event id plus the reminder's index among its
                    // non-NONE reminders, so each reminder of one event gets its own id; notifyAt
                    // is epoch milliseconds at whole-second precision.
                    ScheduleLocalNotifications.ScheduleLocalNotificationRequest(
                        entityType = ScheduledNotificationType.PribedorCalendarEvent,
                        entityId = event.calendarEventId.v5("$index"),
                        category = "reminder",
                        contentTitle = event.name,
                        contentDescription = event.description,
                        notifyAt = alertAt.toEpochSecond() * 1000,
                        deepLink = DeepLinks.deepLink(CalendarRootDestination(event.startTime.toLocalDate(), CalendarView.Day))
                    )
                } else {
                    null
                }
            } ?: emptyList()
        }.filterNotNull().sortedBy { it.notifyAt }.take(230).let {
            // cap the number of notifications scheduled at once, earliest first
            it.ifEmpty {
                // Nothing is left to schedule; old notifications were already cleared above.
                return
            }

            scheduleLocalNotifications(ScheduleLocalNotifications.Params(it)).collect()
        }
    }

    override suspend fun execute(params: Unit): Flow<Unit> = flow {
        mutex.withLock {
            // A null availability value, from an empty flow, counts as online.
            if (!subscribeNetworkAvailabilityChanges(Unit).firstOrNull().let { it ?: true }) {
                Timber.i("not replacing event local notifications as no network")
                emit(Unit)
                return@flow
            }

            // If the user or the PRIBEDOR_CALENDAR_EVENTS setting is missing, existing notifications
            // are kept unchanged.
            userRepository.user()?.notificationSettings?.find {
                it.settingType == UserNotificationSettingType.PRIBEDOR_CALENDAR_EVENTS
            }?.let { userSchedulingEnabled ->
                if (!userSchedulingEnabled.enabled) {
                    Timber.i("clearing event local notifications as not enabled")
                    clearNotifications()
                    emit(Unit)
                    return@flow
                }

                // Holds the mutex through the 300 ms pause and the whole replacement, so a queued
                // call starts only after this one finishes.
                withContext(Dispatchers.IO) {
                    delay(300)
                    Timber.i("replacing event local notifications")
                    replaceNotificationsOnChange()
                    Timber.i("replaced event local notifications")
                }
            } ?: run {
                Timber.w("failed to get user, unable to replace local event notifications")
                emit(Unit)
                return@flow
            }
        }

        // Reached only on the enabled path; every other path has already emitted and returned.
        emit(Unit)
    }
}
