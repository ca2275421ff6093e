/*
 * A sync adapter that replaces the Pribedor events in the device calendar. Each onPerformSync
 * cancels the previous run and launches a coroutine on the IO dispatcher. The coroutine resolves
 * its collaborators through a Hilt entry point and checks calendar permission. It then deletes the
 * events of the subscribed calendar and fetches events from 14 months back to 24 months ahead.
 * Finally it keeps the user's own events and shared partner events that were not declined, and
 * writes them through DeviceCalendarWriter.
 */
package app.pribedor.service

import android.accounts.Account
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.content.SyncResult
import android.os.Bundle
import app.pribedor.hub.CUPPermissionChecker
import app.pribedor.model.CUPSuccessResult
import app.pribedor.network.api.model.CalendarEventUserResponseStatus
import app.pribedor.network.api.model.CalendarOwnerType
import app.pribedor.v2.data.local.calendar.DeviceCalendarWriter
import app.pribedor.v2.domain.usecase.calendar.GetSubscribedCalendarId
import app.pribedor.v2.domain.usecase.calevent.FetchEvents
import dagger.hilt.EntryPoints
import java.time.LocalDate
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import timber.log.Timber

class CUPCalendarSyncAdapter @JvmOverloads constructor(
    context: Context,
    autoInitialize: Boolean,
    allowParallelSyncs: Boolean = false,
) : AbstractThreadedSyncAdapter(context, autoInitialize, allowParallelSyncs) {
    /**
     * A scope owned by the adapter; its Job is never cancelled here, so each launch is a child of
     * one long-lived parent.
     */
    private val coroutineScope = CoroutineScope(CoroutineName(TAG) + Job() + Dispatchers.IO)
    /**
     * The most recent sync coroutine, kept only so the next sync can cancel it.
     */
    private var syncJob: Job? = null

    @Suppress("ktlint:standard:property-naming")
    override fun onPerformSync(
        account: Account?,
        extras: Bundle?,
        authority: String?,
        provider: ContentProviderClient?,
        syncResult: SyncResult?,
    ) {
        Timber.i("Syncing events…")

        // A new sync cancels a run that is still going, so two runs do not delete and add events
        // at the same time. onPerformSync returns as soon as the new coroutine is launched.
        syncJob?.cancel()
        syncJob = addPribedorCalendarToDeviceJob()
    }

    private fun addPribedorCalendarToDeviceJob(): Job =
        coroutineScope.launch {
            // The adapter is constructed by CUPCalendarSyncService, not injected, so its
            // collaborators are looked up through Hilt on every run.
            val dependencies = EntryPoints.get(context, Dependencies::class.java)
            // Without calendar permission the run ends before anything is deleted or fetched.
            if (!dependencies.permissionChecker.checkCalendarPermission()) return@launch

            // -1 means there is no subscribed calendar. Deletion is then skipped, but -1 is still
            // passed to addPribedorCalendarEvents.
            val calendarId = dependencies.getSubscribedCalendarId.invoke(Unit).firstOrNull() ?: -1L
            if (calendarId != -1L) {
                Timber.i("Deleting Pribedor Calendar events: $calendarId")
                dependencies.deviceCalendarWriter.deletePribedorCalendarEvents(calendarId)
            }

            // Fetch errors are logged and swallowed, and firstOrNull then gives null, so the run
            // ends here. By that point the old events of the subscribed calendar have already been
            // deleted.
            val events =
                dependencies.fetchEvents
                    .invoke(
                        FetchEvents.Params(
                            LocalDate.now().minusMonths(PreviousMonthsToSync),
                            LocalDate.now().plusMonths(NextMonthsToSync),
                            true,
                        ),
                    ).catch { e -> Timber.tag(TAG).e(e) }
                    .firstOrNull() ?: return@launch

            // Keep the user's own events and shared partner events, unless declined
            val eventsToAdd =
                events.filter { event ->
                    (
                        event.ownerType == CalendarOwnerType.USER_PRIBEDOR ||
                            (event.shared && event.ownerType == CalendarOwnerType.PARTNER_PRIBEDOR)
                    ) &&
                        event.userResponseStatus != CalendarEventUserResponseStatus.DECLINED
                }
            Timber.i("Pribedor events to add: ${eventsToAdd.size}")

            // Only a CUPSuccessResult is logged. Any other result is ignored, and the sync does
            // not report an error.
            val result = dependencies.deviceCalendarWriter.addPribedorCalendarEvents(calendarId, eventsToAdd)
            if (result is CUPSuccessResult) {
                Timber.i("Added ${result.value.size} Pribedor event(s)")
            }
        }

    /**
     * The collaborators fetched through EntryPoints.get in each sync run.
     */
    interface Dependencies {
        val deviceCalendarWriter: DeviceCalendarWriter
        val fetchEvents: FetchEvents
        val getSubscribedCalendarId: GetSubscribedCalendarId
        val permissionChecker: CUPPermissionChecker
    }

    companion object {
        private const val TAG = "CUPCalendarSyncAdapter"

        const val CALENDAR_OWNER = "user@calendar-sync.example"

        /**
         * Month offsets from today that set the fetch window, 38 months wide in total.
         */
        const val PreviousMonthsToSync = 14L
        const val NextMonthsToSync = 24L
    }
}
