/*
 * Opens the calendar event editor for one memory: invoking it navigates to the mutate destination
 * with the memory's event id and dateMemory set to true.
 */
package app.pribedor.v2.presentation.dateplanner

import app.pribedor.network.api.model.UserCalendarEvent

import com.ramcosta.composedestinations.generated.destinations.MutateCalendarEventRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

internal class MemoryEditAction(
    private val navigator: DestinationsNavigator,
    private val memory: UserCalendarEvent
): () -> Unit {
    override fun invoke() {
        navigator.navigate(MutateCalendarEventRootDestination(memory.calendarEventId, dateMemory = true))
    }
}
