/*
 * Describes one calendar as seen from up to three sides: synced, device and external. It also
 * carries share and mutated flags. The accessors resolve the source and ids by a fixed order of
 * which side is set, and matches decides whether two connections name the same calendar.
 */
package app.pribedor.v2.presentation.more.calendar.connections

import app.pribedor.model.CUPDeviceCalendar
import app.pribedor.network.api.model.CalendarSource
import app.pribedor.network.api.model.ExternalCalendar
import app.pribedor.network.api.model.UserCalendar
import java.util.UUID

data class CalendarConnection(
    val syncedCalendar: UserCalendar?,
    val deviceCalendar: CUPDeviceCalendar?,
    val externalCalendar: ExternalCalendar?,
    val shareEventDetails: Boolean,
    val mutated: Boolean
) {
    /**
     * Checks the device side first, then synced, then external, and falls back to ANDROID when
     * none of them is set.
     */
    fun source(): CalendarSource = deviceCalendar?.source ?: syncedCalendar?.source ?: externalCalendar?.source ?: CalendarSource.ANDROID
    /**
     * Uses the same order as source, but the device side supplies its email address.
     */
    fun externalUserId(): String? = deviceCalendar?.emailAddress ?: syncedCalendar?.externalUserId ?: externalCalendar?.externalUserId
    fun calendarId(): UUID? = syncedCalendar?.calendarId

    fun matches(other: CalendarConnection): Boolean {
        // Returns true if any side set on this object shares its key with the other object: the
        // device externalId, the synced calendarId, or the external id plus the user id.
        return (deviceCalendar != null && deviceCalendar.externalId == other.deviceCalendar?.externalId)
                || (syncedCalendar != null && syncedCalendar.calendarId == other.syncedCalendar?.calendarId)
                || (externalCalendar != null && externalCalendar.externalId == other.externalCalendar?.externalId && externalCalendar.externalUserId == other.externalCalendar?.externalUserId)
    }
}
