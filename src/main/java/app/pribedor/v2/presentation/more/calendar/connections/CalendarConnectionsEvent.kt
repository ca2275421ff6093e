/*
 * Lists what the calendar connections screen can request: subscribe to changes, load calendars,
 * queue sync, unsync or share detail changes for one connection, and save.
 */
package app.pribedor.v2.presentation.more.calendar.connections

sealed class CalendarConnectionsEvent {
    object SubscribeCalendarChanges : CalendarConnectionsEvent()
    /**
     * Carries a callback with the save; a data class compares its lambda by reference.
     */
    data class Save(val onContinue: () -> Unit) : CalendarConnectionsEvent()

    data class QueueSyncCalendar(val calendarConnection: CalendarConnection) : CalendarConnectionsEvent()
    data class QueueUnsyncCalendar(val calendarConnection: CalendarConnection) : CalendarConnectionsEvent()
    data class QueueCalendarShareDetailsChange(
        val calendarConnection: CalendarConnection,
        val shareEventDetails: Boolean
    ) : CalendarConnectionsEvent()

    data class LoadCalendars(val autoSelect: Boolean) : CalendarConnectionsEvent()
}
