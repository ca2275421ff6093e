/*
 * Exposes navigation to location search as a () -> Unit, usable directly as a click callback.
 */
package app.pribedor.v2.presentation.calendar.mutate

import app.pribedor.network.api.model.CalendarEvent

import com.ramcosta.composedestinations.generated.destinations.EventLocationSearchRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

class MutateCalendarEventRootLocationClick(
    private val navigator: DestinationsNavigator,
    private val event: CalendarEvent
) : () -> Unit {
    override fun invoke() {
        // A null location is passed as an empty string.
        navigator.navigate(EventLocationSearchRootDestination(event.location ?: ""))
    }
}
