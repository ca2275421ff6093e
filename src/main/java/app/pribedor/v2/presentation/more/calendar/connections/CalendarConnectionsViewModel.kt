/*
 * Backs a screen where the user picks which device and external calendars to sync, and whether
 * each one shares event details. Each handler reads the current data state through dataStateOr,
 * builds a modified copy and publishes it with setState. generateConnections is the one place that
 * merges the device, synced and external lists into one sorted list of CalendarConnection rows;
 * both the load path and the change subscription go through it. Sync, unsync and share choices
 * stay queued in state until Save. Save adds the mutated rows, then removes the queued IDs,
 * updates the configuration state and schedules a sync.
 */
package app.pribedor.v2.presentation.more.calendar.connections

import app.pribedor.model.CUPDeviceCalendar
import app.pribedor.network.api.model.ExternalCalendar
import app.pribedor.network.api.model.UserCalendarConfigurationState
import app.pribedor.v2.domain.usecase.calendar.AddSyncedCalendars
import app.pribedor.v2.domain.usecase.calendar.CalendarSyncScheduler
import app.pribedor.v2.domain.usecase.calendar.GetDeviceCalendars
import app.pribedor.v2.domain.usecase.calendar.GetExternalCalendars
import app.pribedor.v2.domain.usecase.calendar.GetSyncedCalendars
import app.pribedor.v2.domain.usecase.calendar.RemoveSyncedCalendars
import app.pribedor.v2.domain.usecase.calendar.SubscribeSyncedCalendarChanges
import app.pribedor.v2.domain.usecase.user.UpdateUserCalendarConfigurationState
import app.pribedor.v2.presentation.ext.toCalendar
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel
import app.pribedor.v2.presentation.more.calendar.connections.CalendarConnectionsEvent.LoadCalendars
import app.pribedor.v2.presentation.more.calendar.connections.CalendarConnectionsEvent.QueueCalendarShareDetailsChange
import app.pribedor.v2.presentation.more.calendar.connections.CalendarConnectionsEvent.QueueSyncCalendar
import app.pribedor.v2.presentation.more.calendar.connections.CalendarConnectionsEvent.QueueUnsyncCalendar
import app.pribedor.v2.presentation.more.calendar.connections.CalendarConnectionsEvent.Save
import app.pribedor.v2.presentation.more.calendar.connections.CalendarConnectionsEvent.SubscribeCalendarChanges
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull

/**
 * Starts in BaseViewState.Loading until onLoadCalendars publishes a data state.
 */
class CalendarConnectionsViewModel @Inject constructor(
    private val getDeviceCalendars: GetDeviceCalendars,
    private val getSyncedCalendars: GetSyncedCalendars,
    private val getExternalCalendars: GetExternalCalendars,
    private val addSyncedCalendars: AddSyncedCalendars,
    private val removeSyncedCalendars: RemoveSyncedCalendars,
    private val subscribeSyncedCalendarChanges: SubscribeSyncedCalendarChanges,
    private val updateUserCalendarConfigurationState: UpdateUserCalendarConfigurationState,
    private val calendarSyncScheduler: CalendarSyncScheduler,
) : MviViewModel<CalendarConnectionsViewState, BaseViewState<CalendarConnectionsViewState>, CalendarConnectionsEvent>(BaseViewState.Loading) {

    override fun onTriggerEvent(eventType: CalendarConnectionsEvent) {
        when (eventType) {
            is LoadCalendars -> onLoadCalendars(eventType.autoSelect)
            // SubscribeCalendarChanges carries no data, so it is matched by value rather than with
            // an is-check.
            SubscribeCalendarChanges -> onSubscribeCalendarChanges()
            is QueueSyncCalendar -> onQueueSyncCalendar(eventType.calendarConnection)
            is QueueUnsyncCalendar -> onQueueUnsyncCalendar(eventType.calendarConnection)
            is QueueCalendarShareDetailsChange -> onQueueShareEventDetails(eventType.calendarConnection, eventType.shareEventDetails)
            is Save -> onSave(eventType.onContinue)
        }
    }

    /**
     * The checks run in priority order. A queued removal wins even over an existing sync, so a
     * synced calendar whose ID sits in calendarIdsToRemove shows as unselected. Otherwise a synced
     * match means selected, and an unsynced row is selected only when it has a pending change.
     */
    fun isCalendarSelected(calendarConnection: CalendarConnection?): Boolean {
        calendarConnection ?: return false
        val viewState = dataStateOr(CalendarConnectionsViewState())
        return if (viewState.calendarIdsToRemove.any { calendarConnection.calendarId() == it }) false
        else if (viewState.syncedCalendars?.any { it.calendarId == calendarConnection.calendarId() } == true) true
        else calendarConnection.mutated
    }

    private fun onSubscribeCalendarChanges() = safeLaunch {
        // Skips the rebuild when the emitted list equals the one already held. autoSelect is false
        // here so that calendars appearing later are never ticked on the user's behalf.
        subscribeSyncedCalendarChanges(Unit).call { syncedCalendars ->
            val viewState = dataStateOr(CalendarConnectionsViewState())
            if (viewState.syncedCalendars != syncedCalendars) {
                // If the device or external lists have not been loaded yet, generateConnections
                // returns early and this update is dropped.
                generateConnections(viewState.copy(syncedCalendars = syncedCalendars), autoSelect = false)
            }
        }
    }

    /**
     * Only rows with mutated set are saved. A row contributes to the device list only if it has a
     * deviceCalendar, and to the external list only if it has an externalCalendar; rows with
     * neither are dropped by mapNotNull.
     */
    private fun onSave(onContinue: () -> Unit) = safeIOLaunch {
        val viewState = dataStateOr(CalendarConnectionsViewState())
        val deviceCalendars = viewState.calendarConnections?.filter { it.mutated }?.mapNotNull {
            it.deviceCalendar?.toCalendar(it.shareEventDetails)
        } ?: emptyList()
        val externalCalendars = viewState.calendarConnections?.filter { it.mutated }?.mapNotNull {
            it.externalCalendar?.copy(shareEventDetails = it.shareEventDetails)
        } ?: emptyList()
        // Continue on the main thread without waiting for the save to finish
        CoroutineScope(Dispatchers.Main).launch { onContinue.invoke() }
        // The three follow-up steps run only after the add call reports back. Each starts its own
        // coroutine, so they are not ordered against each other. Removal uses the viewState
        // snapshot taken when Save began.
        addSyncedCalendars(AddSyncedCalendars.Params(deviceCalendars, externalCalendars)).call {
            removeCalendars(viewState)
            onUpdateCalendarConfigurationState()
            onFullSyncDeviceEvents()
        }
    }

    /**
     * Passes true to scheduleCalendarSync; the other steps of the save callback do not wait for
     * this.
     */
    private fun onFullSyncDeviceEvents() = safeIOLaunch {
        calendarSyncScheduler.scheduleCalendarSync(true)
    }

    private fun onUpdateCalendarConfigurationState() = safeIOLaunch {
        // Reads only the first emission of the synced list. A flow that completes without emitting
        // counts as empty, which leads to NO_CONFIGURED_CALENDARS.
        val configurationState = (getSyncedCalendars(Unit).firstOrNull() ?: emptyList()).let {
            if (it.isNotEmpty()) UserCalendarConfigurationState.CONFIGURED_CALENDARS
            else UserCalendarConfigurationState.NO_CONFIGURED_CALENDARS
        }
        updateUserCalendarConfigurationState(UpdateUserCalendarConfigurationState.Params(configurationState)).call { }
    }

    /**
     * The removal call is made even when the snapshot's list is empty.
     */
    private fun removeCalendars(viewState: CalendarConnectionsViewState) = safeIOLaunch {
        val calendarsToRemove = viewState.calendarIdsToRemove
        removeSyncedCalendars(RemoveSyncedCalendars.Params(calendarsToRemove)).call { }
    }

    /**
     * The matching row is replaced by the passed-in connection rather than the stored one, with
     * sharing switched on and marked as a pending change.
     */
    private fun onQueueSyncCalendar(calendarConnection: CalendarConnection) = safeLaunch {
        val viewState = dataStateOr(CalendarConnectionsViewState())
        val calendarConnections = viewState.calendarConnections
            ?.map {
                if (it.matches(calendarConnection)) calendarConnection.copy(shareEventDetails = true, mutated = true)
                else it
            }
        // Undoes an earlier unsync. For example, unsyncing and then re-syncing synced calendar X
        // adds X's ID and then filters it back out, so nothing is removed on save.
        val calendarsToRemove = viewState.calendarIdsToRemove.filter {
            it != calendarConnection.syncedCalendar?.calendarId
        }
        setState(
            BaseViewState.Data(
                viewState.copy(
                    calendarConnections = calendarConnections,
                    calendarIdsToRemove = calendarsToRemove,
                )
            )
        )
    }

    /**
     * Only rows that are already synced add an ID to remove. For an unsynced row, clearing mutated
     * just cancels the pending add.
     */
    private fun onQueueUnsyncCalendar(calendarConnection: CalendarConnection) = safeLaunch {
        val viewState = dataStateOr(CalendarConnectionsViewState())
        val calendarsToRemove = viewState.calendarIdsToRemove.plus(listOfNotNull(calendarConnection.syncedCalendar?.calendarId))
        val calendarConnections = viewState.calendarConnections
            ?.map { if (it.matches(calendarConnection)) calendarConnection.copy(mutated = false) else it }
        setState(
            BaseViewState.Data(
                viewState.copy(
                    calendarConnections = calendarConnections,
                    calendarIdsToRemove = calendarsToRemove,
                )
            )
        )
    }

    /**
     * Unlike onQueueSyncCalendar, this copies the stored row. Setting mutated also makes an
     * unselected row count as selected in isCalendarSelected.
     */
    private fun onQueueShareEventDetails(calendarConnection: CalendarConnection, shareEventDetails: Boolean) = safeLaunch {
        val viewState = dataStateOr(CalendarConnectionsViewState())
        val calendarConnections = viewState.calendarConnections
            ?.map {
                if (it.matches(calendarConnection)) it.copy(shareEventDetails = shareEventDetails, mutated = true) else it
            }
        setState(
            BaseViewState.Data(
                viewState.copy(
                    calendarConnections = calendarConnections
                )
            )
        )
    }

    private fun onLoadCalendars(autoSelect: Boolean) = safeLaunch {
        // Keeps any existing data state. Only when there is none does it publish one whose three
        // source lists are null, so generateConnections waits for real data.
        setState(
            BaseViewState.Data(
                dataStateOr(
                    CalendarConnectionsViewState(
                        syncedCalendars = null,
                        deviceCalendars = null,
                        externalCalendars = null,
                    )
                )
            )
        )
        // Each new emission from any of the three flows rebuilds the connections. A failure in any
        // of them replaces the whole state with an error, and collect keeps this coroutine alive
        // for as long as the flows run.
        combine(
            getDeviceCalendars(Unit),
            getSyncedCalendars(Unit),
            getExternalCalendars(GetExternalCalendars.Params(connectionId = null)),
        ) { deviceCalendars, syncedCalendars, externalCalendars ->
            val loadedViewState = dataStateOr(CalendarConnectionsViewState())
                .copy(
                    deviceCalendars = deviceCalendars,
                    syncedCalendars = syncedCalendars,
                    externalCalendars = externalCalendars
                )
            generateConnections(loadedViewState, autoSelect)
        }.catch { error ->
            setState(BaseViewState.Error(error))
        }.collect()
    }

    internal fun generateConnections(
        newViewState: CalendarConnectionsViewState,
        autoSelect: Boolean,
    ) = safeLaunch {
        // All three source lists must be present. If any is null, the state is left unchanged.
        val deviceCalendars = newViewState.deviceCalendars ?: return@safeLaunch
        val syncedCalendars = newViewState.syncedCalendars ?: return@safeLaunch
        val externalCalendars = newViewState.externalCalendars ?: return@safeLaunch
        val oldCalendarConnections = newViewState.calendarConnections
        // Device calendars are paired with synced ones by externalId plus source, and external
        // calendars by externalId plus externalUserId. Unpaired ones become new rows. For example,
        // a device calendar with externalId 1 and a synced entry with the same externalId and
        // source join into one synced row.
        val newDeviceCalendars = deviceCalendars.filter { derivative -> syncedCalendars
            .none { it.externalId == derivative.externalId && it.source == derivative.source }
        }
        val newExternalCalendars = externalCalendars.filter { derivative -> syncedCalendars
            .none { it.externalId == derivative.externalId && it.externalUserId == derivative.externalUserId }
        }
        // Every synced calendar yields a row, even when no device or external calendar pairs with
        // it.
        val syncedConnections = syncedCalendars.map { calendar ->
            val deviceCalendar = deviceCalendars.firstOrNull { it.externalId == calendar.externalId && it.source == calendar.source }
            val externalCalendar = externalCalendars.firstOrNull { it.externalId == calendar.externalId && it.externalUserId == calendar.externalUserId }
            val newConnection = CalendarConnection(
                syncedCalendar = calendar,
                deviceCalendar = deviceCalendar,
                externalCalendar = externalCalendar,
                shareEventDetails = calendar.shareEventDetails,
                mutated = false,
            )
            // Keep pending changes the user already made to this connection
            val oldConnection = oldCalendarConnections?.firstOrNull { it.matches(newConnection) }
            // Keeps a pending share choice across rebuilds, so a refresh from the subscription
            // does not wipe edits the user has not saved.
            newConnection.copy(
                shareEventDetails = oldConnection?.shareEventDetails ?: newConnection.shareEventDetails,
                mutated = oldConnection?.mutated ?: newConnection.mutated,
            )
        }
        // An auto-selected new row is both marked mutated and set to share details, so Save will
        // add it.
        val deviceConnections = newDeviceCalendars.map { deviceCalendar ->
            val shouldSelect = autoSelect && isAutoSelect(deviceCalendar, null)
            CalendarConnection(
                syncedCalendar = null,
                deviceCalendar = deviceCalendar,
                externalCalendar = null,
                shareEventDetails = shouldSelect,
                mutated = shouldSelect,
            )
        }
        val externalConnections = newExternalCalendars.map { externalCalendar ->
            val shouldSelect = autoSelect && isAutoSelect(null, externalCalendar)
            CalendarConnection(
                syncedCalendar = null,
                deviceCalendar = null,
                externalCalendar = externalCalendar,
                shareEventDetails = shouldSelect,
                mutated = shouldSelect,
            )
        }
        // Rows are ordered by device name, then external name, then synced name. A row where all
        // three names are null sorts first, because sortedBy puts null keys before any name.
        val calendarConnections = (syncedConnections + deviceConnections + externalConnections)
            .sortedBy { it.deviceCalendar?.name ?: it.externalCalendar?.name ?: it.syncedCalendar?.name }
        setState(BaseViewState.Data(newViewState.copy(calendarConnections = calendarConnections)))
    }

    // Birthday and holiday calendars are never selected automatically
    internal fun isAutoSelect(deviceCalendar: CUPDeviceCalendar?, externalCalendar: ExternalCalendar?): Boolean {
        // The device calendar's name is used before the external one's, and a row with no name is
        // never auto-selected. The match ignores case, so a calendar named "US Holidays" returns
        // false.
        val name = deviceCalendar?.name ?: externalCalendar?.name ?: return false
        return !name.contains("birthday", true) && !name.contains("holiday", true)
    }
}
