/*
 * Contract for requesting a calendar sync, optionally a full resync.
 */
package app.pribedor.v2.domain.usecase.calendar

interface CalendarSyncScheduler {
    fun scheduleCalendarSync(fullResync: Boolean = false)
}
