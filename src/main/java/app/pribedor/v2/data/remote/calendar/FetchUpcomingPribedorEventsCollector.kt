/*
 * Receives each calendar-with-events value and forwards only its event list to the wrapped
 * collector, one list per value, dropping the rest of the calendar data.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.network.api.model.UserCalendarWithEvents
import kotlinx.coroutines.flow.FlowCollector

internal class FetchUpcomingPribedorEventsCollector(
    private val downstream: FlowCollector<List<UserCalendarEvent>>,
) : FlowCollector<UserCalendarWithEvents> {

    override suspend fun emit(value: UserCalendarWithEvents) {
        downstream.emit(value.events)
    }
}
