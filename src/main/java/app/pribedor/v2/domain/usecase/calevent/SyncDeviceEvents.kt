/*
 * Reconciles the events on this device's calendars with the app's stored events, then triggers a
 * refetch. execute checks network availability, READ_CALENDAR permission and a shared mutex. It
 * optionally wraps the work in a Firebase Performance trace and calls syncCalendars. syncCalendars
 * picks the calendars, optionally wipes their state for a full resync, fixes a date window and
 * calls syncCalendar for each one. syncCalendar compares device events with locally stored
 * LocalCalendarEvent records by externalId and shasum, writes deletions and saves in chunks, then
 * updates the local records.
 */
package app.pribedor.v2.domain.usecase.calevent

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat

import app.pribedor.network.api.model.UserCalendar
import app.pribedor.v2.data.model.calendar.LocalCalendarEvent
import app.pribedor.v2.data.repository.calendar.CalendarRepository
import app.pribedor.v2.data.repository.calendar.EventRepository
import app.pribedor.v2.data.repository.calendar.LocalCalendarEventRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.app.SubscribeNetworkAvailabilityChanges

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

import dagger.hilt.android.qualifiers.ApplicationContext

import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters

import javax.inject.Inject

import kotlin.time.measureTimedValue

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import timber.log.Timber

class SyncDeviceEvents @Inject constructor(
    internal val localCalendarEventRepository: LocalCalendarEventRepository,
    internal val calendarRepository: CalendarRepository,
    internal val eventRepository: EventRepository,
    @ApplicationContext private val context: Context,
    private val refetchEvents: RefetchEvents,
    private val subscribeNetworkAvailabilityChanges: SubscribeNetworkAvailabilityChanges,
) : ReturnUseCase<SyncDeviceEvents.Params, Unit>() {
    /**
     * Shared by every execute call on this instance, so sync runs are serialized; execute also
     * reads isLocked to honor skipIfInProgress.
     */
    private val mtx = Mutex()

    /**
     * fullResync wipes stored state before comparing, trace toggles the Firebase trace, and
     * skipIfInProgress returns at once instead of waiting for a running sync.
     */
    data class Params(
        val fullResync: Boolean,
        val trace: Boolean = true,
        val skipIfInProgress: Boolean = false,
    )

    override suspend fun execute(params: Params): Flow<Unit> = flow {
        // If the availability flow completes without emitting, the device is treated as connected.
        // Every early exit below still emits Unit, so collectors always receive exactly one value.
        val isConnected = subscribeNetworkAvailabilityChanges(Unit).firstOrNull() ?: true
        if (!isConnected) {
            emit(Unit)
            return@flow
        }

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            Timber.tag("SyncDeviceEvents").i("can't read from calendar, unable to sync calendars")
            emit(Unit)
            return@flow
        } else if (mtx.isLocked && params.skipIfInProgress) {
            Timber.tag("SyncDeviceEvents").i("already syncing device events, skipping")
            emit(Unit)
            return@flow
        }

        mtx.withLock {
            var trace: Trace? = null
            if (params.trace) {
                // The trace name tells full resyncs apart from incremental ones.
                trace = FirebasePerformance.getInstance()
                    .newTrace(
                        if (params.fullResync) {
                            "SyncDeviceEventsFull"
                        } else {
                            "SyncDeviceEvents"
                        },
                    )
                trace.start()
            }

            // Exceptions from syncCalendars are logged and dropped; a flow that ends without
            // emitting yields null, which becomes 0.
            val synced = syncCalendars(params.fullResync)
                .catch {
                    Timber.tag("SyncDeviceEvents").e(it)
                }
                .firstOrNull() ?: 0

            if (synced >= 0) {
                // The refetch runs only after the calendar pass and before the trace stops, and
                // its errors are logged rather than propagated.
                refetchEvents(Unit)
                    .catch {
                        Timber.tag("SyncDeviceEvents").e(it)
                    }.collect()
            }
            trace?.stop()
        }
        emit(Unit)
    }

    private suspend fun syncCalendars(fullResync: Boolean): Flow<Int> = flow {
        // Each list comes from its flow's first emission; if either is missing, nothing is synced
        // and 0 is reported.
        val syncedCalendars = calendarRepository.getSyncedCalendars().firstOrNull()
        val deviceCalendars = calendarRepository.getDeviceCalendars().firstOrNull()
        if (syncedCalendars == null || deviceCalendars == null) {
            emit(0)
            return@flow
        }
        // Only calendars that are present on the device and not synced offline
        val calendars = syncedCalendars.filter { calendar ->
            return@filter calendar.externalId != null &&
                calendar.offlineSync != true &&
                deviceCalendars.any { it.externalId != null && it.externalId == calendar.externalId }
        }

        // A full resync deletes every locally synced record and the stored events of the selected
        // calendars, so every device event counts as new below.
        if (fullResync) {
            localCalendarEventRepository.deleteAllLocallySyncedEvents()
            eventRepository.deleteEventsByCalendarIds(calendars.map { it.calendarId }).collect()
        }

        // Loaded once and shared by all calendars; syncCalendar narrows it by externalCalendarId.
        val allSyncedEvents = localCalendarEventRepository.locallySyncedEvents()

        // Sync window: from 12 months back to 25 months ahead, starting at the first day of the month
        val from = OffsetDateTime.now().minusMonths(12).with(TemporalAdjusters.firstDayOfMonth()).truncatedTo(
            ChronoUnit.DAYS,
        )
        // If now is the 17th of a month at 10:30, from is midnight on the 1st, 12 months earlier,
        // and to is midnight on the 1st, 25 months later, both in the current offset.
        val to = OffsetDateTime.now().plusMonths(25).with(TemporalAdjusters.firstDayOfMonth()).truncatedTo(ChronoUnit.DAYS)

        var total = 0
        calendars.forEach { calendar ->
            val timeTook = measureTimedValue {
                syncCalendar(calendar, from, to, allSyncedEvents)
            }
            Timber.tag("SyncDeviceEvents").i("took ${timeTook.duration} to sync ${calendar.calendarId} [${timeTook.value}")
            // A calendar whose sync throws adds 0, because syncCalendar catches everything.
            total += timeTook.value
        }
        emit(total)
    }

    /**
     * Returns how many events were new, changed or deleted for one calendar; any failure is logged
     * and yields 0.
     */
    private suspend fun syncCalendar(
        calendar: UserCalendar,
        from: OffsetDateTime,
        to: OffsetDateTime,
        allSyncedEvents: List<LocalCalendarEvent>,
    ): Int {
        var total = 0
        try {
            // A missing result is turned into an exception, so the catch below ends this calendar
            // with 0.
            val deviceEvents = eventRepository.getDeviceEvents(calendar, from, to).firstOrNull()
                ?: throw RuntimeException("failed to sync calendar, unable to get device events")
            // Events without an externalId cannot be matched to local records, so they are left
            // out entirely.
            val deviceEventsWithIds = deviceEvents.filter { it.externalId != null }
            val filteredSyncedEvents = allSyncedEvents.filter { it.externalCalendarId == calendar.externalId }

            // With local records {A:h1, B:h2} and device events {B:h3, C:h4}, C is new, B is
            // changed because its hash differs, and A is deleted. Each lookup is a linear scan.
            val newEvents = deviceEventsWithIds.filter { deviceEvent ->
                return@filter filteredSyncedEvents.find { it.externalId == deviceEvent.externalId } == null
            }

            val changedEvents = deviceEventsWithIds.filter { deviceEvent ->
                return@filter filteredSyncedEvents.find {
                    it.externalId == deviceEvent.externalId &&
                        it.shasum != deviceEvent.shasum
                } != null
            }

            val deletedEvents = filteredSyncedEvents.filter { syncedEvent ->
                return@filter deviceEventsWithIds.find {
                    it.externalId == syncedEvent.externalId
                } == null
            }

            Timber.tag(TAG).i("we have ${newEvents.size} new events, ${changedEvents.size} changed events and ${deletedEvents.size} deleted events")
            val reconciledEvents = newEvents + changedEvents
            // State is updated once for the whole batch, which is why the chunked writes below
            // pass updateState = false.
            eventRepository.updateEventsState(
                calendar.calendarId,
                deletedEvents.map { it.externalId }.toHashSet(),
                reconciledEvents,
            )

            // ChunkSize is 1000, so 2500 deletions are sent as chunks of 1000, 1000 and 500.
            deletedEvents.chunked(ChunkSize).forEach { events ->
                eventRepository.deleteEvents(
                    calendarId = calendar.calendarId,
                    events.map { it.externalId },
                    updateState = false,
                ).collect()
            }
            reconciledEvents.chunked(ChunkSize).forEach { events ->
                eventRepository.saveEvents(calendar.calendarId, events, updateState = false).collect()
            }

            // Every record in deletedEvents passed the externalCalendarId filter, so the first one
            // supplies the calendar id; the step is skipped when nothing was deleted.
            deletedEvents.firstOrNull()?.let { event ->
                localCalendarEventRepository.deleteByIds(event.externalCalendarId, deletedEvents.map { it.id })
            }

            // Storing the current shasum means an unmodified event is not reported as changed on
            // the next run.
            localCalendarEventRepository.saveAll(
                reconciledEvents
                    .filter { it.externalId != null && it.externalCalendarId != null }
                    .map { event ->
                        LocalCalendarEvent(
                            externalCalendarId = event.externalCalendarId!!,
                            externalId = event.externalId!!,
                            shasum = event.shasum!!,
                        )
                    },
            )

            // Only reached when every step above succeeded; otherwise the method returns 0.
            total += deletedEvents.size + (changedEvents.size + newEvents.size)
        } catch (e: Throwable) {
            Timber.tag(TAG).e(e)
        }

        return total
    }
    companion object {
        private const val ChunkSize = 1000
        private const val TAG = "SyncDeviceEvents"
    }
}
