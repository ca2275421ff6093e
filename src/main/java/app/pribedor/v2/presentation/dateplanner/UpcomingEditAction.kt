/*
 * Opens the calendar event editor for a date slot's event, with dateMemory set to false. When the
 * slot has no calendar event, invoking the action does nothing.
 */
package app.pribedor.v2.presentation.dateplanner

import app.pribedor.network.api.model.DateSlot

import com.ramcosta.composedestinations.generated.destinations.MutateCalendarEventRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

internal class UpcomingEditAction(
    private val slot: DateSlot,
    private val navigator: DestinationsNavigator
): () -> Unit {
    override fun invoke() {
        slot.calendarEvent?.let { upcomingMemory ->
            navigator.navigate(MutateCalendarEventRootDestination(upcomingMemory.calendarEventId, dateMemory = false))
        }
    }
}
