/*
 * Re-fetches every calendar month the repository has already fetched, one whole month at a time,
 * then reschedules local notifications, requests a subscribed-calendar sync and refreshes widget
 * data. This instance's mutex runs these steps one caller at a time, and the flow emits a single
 * Unit once they finish.
 */
package app.pribedor.v2.domain.usecase.calevent

import app.pribedor.v2.data.repository.calendar.EventRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.calendar.RequestSyncSubscribedCalendar
import app.pribedor.v2.domain.usecase.notification.LocalNotificationScheduler
import app.pribedor.v2.domain.usecase.widget.RefreshScheduleWidgetData
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

/**
 * This use case re-downloads all events that have previously been fetched.
 */
class RefetchEvents @Inject constructor(
    internal val repository: EventRepository,
    private val fetchEvents: FetchEvents,
    private val localNotificationScheduler: LocalNotificationScheduler,
    private val requestSyncSubscribedCalendar: RequestSyncSubscribedCalendar,
    private val refreshScheduleWidgetData: RefreshScheduleWidgetData
) : ReturnUseCase<Unit, Unit>() {

    private val mutex = Mutex()

    override suspend fun execute(params: Unit): Flow<Unit> = flow {
        // Distinct months ensure a month covered by several stored ranges is fetched only once.
        val updates = repository
            .fetchedDateRanges()
            .flatMap { it.months() }
            .distinct()

        mutex.withLock {
            updates.forEach {
                val fromDate = LocalDate.of(it.year, it.month, 1)
                // The range spans the whole month, so February of a leap year runs from day 1 to
                // day 29.
                val toDate = LocalDate.of(it.year, it.month, 1).with(TemporalAdjusters.lastDayOfMonth())
                val params = FetchEvents.Params(fromDate, toDate, false)
                // Collecting waits for each month's fetch before starting the next.
                fetchEvents(params).collect()
            }
            localNotificationScheduler.scheduleNotificationReplacement()
            // Sync errors are logged and swallowed, so the widget refresh still runs.
            requestSyncSubscribedCalendar(Unit)
                .catch { Timber.tag("RefetchEvents").e(it) }
                .collect()
            refreshScheduleWidgetData(Unit).collect {}
        }

        emit(Unit)
    }
}
