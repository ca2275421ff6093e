/*
 * Joins a remote calendar service with on-device calendar reading and writing. Remote fetches pass
 * through `calendarsFlow`, which caches the last full calendar list. Lookups read that cache
 * before falling back to the network. Each mutation (share details, add, remove) ends by
 * re-fetching through `getSyncedCalendars`, so the cache and observers of `syncedCalendarChanges`
 * see the new state. Device-calendar methods name the app's own calendar with string resources.
 */
package app.pribedor.v2.data.repository.calendar

import app.pribedor.R
import app.pribedor.network.api.model.AddExternalCalendarRequest
import app.pribedor.network.api.model.Calendar
import app.pribedor.network.api.model.CalendarSource
import app.pribedor.network.api.model.ExternalCalendar
import app.pribedor.network.api.model.Success
import app.pribedor.network.api.model.UserCalendar
import app.pribedor.network.api.model.UserConnectionPermissionType
import app.pribedor.network.api.model.UserConnectionType
import app.pribedor.v2.data.local.app.AppResources
import app.pribedor.v2.data.local.calendar.DeviceCalendarReader
import app.pribedor.v2.data.local.calendar.DeviceCalendarWriter
import app.pribedor.v2.data.remote.calendar.UserCalendarService
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class CalendarRepository @Inject constructor(
    val service: UserCalendarService,
    val deviceCalendarReader: DeviceCalendarReader,
    val appResources: AppResources,
    val deviceCalendarWriter: DeviceCalendarWriter
) {

    /**
     * Null means no list has been fetched yet. It holds the full list, including PRIBEDOR
     * calendars.
     */
    private val calendarsFlow = MutableStateFlow<List<UserCalendar>?>(null)

    suspend fun removeSubscribedCalendar(): Flow<Boolean> {
        // Account name and package name are the same resource values that `addSubscribedCalendar`
        // passes, so deletion targets the calendar created there.
        val calendarAccountName = appResources.getString(R.string.calendar_account_name)
        val calendarPackageName = appResources.getString(R.string.package_name)
        return deviceCalendarWriter.deleteCalendar(calendarAccountName, calendarPackageName)
    }

    suspend fun addSubscribedCalendar(): Flow<Long> {
        val calendarName = appResources.getString(R.string.app_name)
        val calendarAccountName = appResources.getString(R.string.calendar_account_name)
        val calendarPackageName = appResources.getString(R.string.package_name)
        return deviceCalendarWriter.addCalendar(calendarName, calendarAccountName, calendarPackageName)
    }

    /**
     * The lookup uses only the package name, not the account name.
     */
    suspend fun getSubscribedCalendarId(): Flow<Long?> {
        val calendarPackageName = appResources.getString(R.string.package_name)
        return deviceCalendarReader.getSubscribedCalendarId(calendarPackageName)
    }

    suspend fun getExternalOAuthUrl(
        connectionType: UserConnectionType,
        origin: String,
        permissionType: UserConnectionPermissionType,
    ) = service.getExternalOAuthUrl(connectionType, origin, permissionType)

    /**
     * The full list, including PRIBEDOR calendars, is cached before the PRIBEDOR ones are filtered out
     * of the result.
     */
    suspend fun getSyncedCalendars(): Flow<List<UserCalendar>> = service.getCalendars().map { calendars ->
        calendarsFlow.emit(calendars)
        calendars.filterNot { it.source == CalendarSource.PRIBEDOR }
    }

    /**
     * A cache hit returns a one-value flow with no network call. A miss fetches the full list,
     * which also refills the cache, and emits null when no calendar matches. A cached list is used
     * however old it is.
     */
    suspend fun getCalendar(calendarId: UUID) = calendarsFlow.value?.firstOrNull { calendar -> calendar.calendarId == calendarId }?.let { flowOf(it) }
        ?: getCalendars().map { calendars -> calendars.firstOrNull { calendar -> calendar.calendarId == calendarId } }

    /**
     * Unlike `getSyncedCalendars`, this returns the unfiltered list, but it still pushes it into
     * the cache.
     */
    suspend fun getCalendars() = service.getCalendars().map { calendars ->
        calendarsFlow.emit(calendars)
        calendars
    }

    /**
     * On a cache miss, first throws NoSuchElementException if the fetched list has no PRIBEDOR
     * calendar for this user.
     */
    suspend fun getMyPribedorCalendar(userId: UUID) =
        calendarsFlow.value?.firstOrNull { calendar -> calendar.source == CalendarSource.PRIBEDOR && calendar.user.userId == userId }?.let { flowOf(it) } ?: getCalendars().map { calendars ->
            calendars.first { calendar -> calendar.source == CalendarSource.PRIBEDOR && calendar.user.userId == userId }
        }

    /**
     * Emits nothing until the first fetch fills the cache. For example, a cached list of one
     * PRIBEDOR calendar and one other emits a list holding only the other.
     */
    suspend fun syncedCalendarChanges() = calendarsFlow.asStateFlow().filterNotNull().map { calendars -> calendars.filterNot { it.source == CalendarSource.PRIBEDOR } }

    suspend fun getExternalCalendars(connId: UUID?) = service.getExternalCalendars(connId)

    suspend fun getDeviceCalendars() = deviceCalendarReader.getDeviceCalendars()

    suspend fun updateShareEventDetails(
        shareCalendarIds: List<UUID>,
        hiddenCalendarIds: List<UUID>,
    ) = service.updateShareEventDetails(shareCalendarIds, hiddenCalendarIds).map {
        // `collect()` runs the refresh to completion, so the cache is updated before the service
        // result is passed on. The refreshed list itself is discarded.
        getSyncedCalendars().also { it.collect() }
        it
    }

    /**
     * Removes each calendar, then refreshes the synced calendars.
     * Throws a RuntimeException when a removal yields no result.
     */
    suspend fun removeCalendars(calendarIds: List<UUID>): Flow<List<Success>> = flowOf(
        calendarIds.map { calendarId ->
            service.removeCalendar(calendarId).firstOrNull() ?: throw RuntimeException("failed to remove calendars")
        },
    ).also {
        // The removals in the `map` above and this refresh both run when `removeCalendars` is
        // called, not when the returned flow is collected. An empty id list still triggers the
        // refresh and yields an empty list.
        getSyncedCalendars().also { cals -> cals.collect() }
    }

    suspend fun addCalendars(
        deviceCalendars: List<Calendar>,
        externalCalendars: List<ExternalCalendar>,
    ): Flow<Success> {
        // Calendars lacking `externalId` or `externalUserId` are dropped silently. This filter is
        // what lets the `!!` assertions below hold.
        val externalCalendarsToSync = externalCalendars
            .filter { extCal -> extCal.externalId != null && extCal.externalUserId != null }
            .map { externalCalendar ->
                AddExternalCalendarRequest(
                    externalId = externalCalendar.externalId!!,
                    source = externalCalendar.source,
                    shareEventDetails = externalCalendar.shareEventDetails,
                    externalUserId = externalCalendar.externalUserId!!,
                )
            }

        // The refresh runs once per success the service emits, and only while the returned flow is
        // collected.
        return service.addCalendars(deviceCalendars, externalCalendarsToSync).map {
            getSyncedCalendars().also { it.collect() }
            it
        }
    }

    /**
     * Passed straight to the service; unlike the mutations above, it does not refresh the cache.
     */
    suspend fun getCalendarSubscription() = service.getCalendarSubscription()
}
