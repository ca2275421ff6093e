/*
 * Opens the invitees editor for the event being edited and saves the chosen attendees back into
 * it. The current attendees seed the editor, and the state's user is passed along. On Done the
 * whole list replaces the event's attendees through SetMutatingEvent and the screen pops. Back
 * pops without saving.
 */
package app.pribedor.v2.presentation.calendar.mutate.section

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

import app.pribedor.network.api.model.CalendarEventAttendee
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.calendar.component.invitees.InviteesRoot
import app.pribedor.v2.presentation.calendar.mutate.MutateCalendarEventEvent
import app.pribedor.v2.presentation.calendar.mutate.MutateCalendarEventViewModel
import app.pribedor.v2.presentation.calendar.mutate.MutateCalendarEventViewState
import app.pribedor.v2.presentation.framework.BaseViewState

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun EventInviteesRoot(navigator: DestinationsNavigator, viewModel: MutateCalendarEventViewModel) {
    val viewState by viewModel.uiState.collectAsState()
    val state = (viewState as? BaseViewState.Data<MutateCalendarEventViewState>)?.value

    val user = state?.user
    // orEmpty turns a missing state, event or attendee list into an empty list, so the editor
    // always gets a list to start from.
    val invitees: List<CalendarEventAttendee> = state?.mutatingEvent?.eventAttendees.orEmpty()

    // Rebuilt when state changes so the copy is made from the newest event; an old capture would
    // overwrite newer edits with stale fields.
    val onAttendeesChanged: (List<CalendarEventAttendee>) -> Unit = remember(
        state,
        viewModel,
        navigator,
    ) {
        { attendees ->
            state?.mutatingEvent?.let { event ->
                viewModel.onTriggerEvent(
                    MutateCalendarEventEvent.SetMutatingEvent(event.copy(eventAttendees = attendees)),
                )
            }
            // Navigates back even when no event is present, so Done always closes the editor.
            navigator.navigateBack()
        }
    }

    // Back leaves without touching the event; only onDone writes attendees.
    val onBack = remember(navigator) {
        { navigator.navigateBack() }
    }

    InviteesRoot(
        user = user,
        initialInvitees = invitees,
        onDone = onAttendeesChanged,
        onBack = onBack,
        navigator = navigator,
    )
}
