/*
 * Hosts location search for the event being edited, starting from the text the caller passes in.
 * Picking a result stores its address as the event's location and pops back. Back pops without any
 * change.
 */
package app.pribedor.v2.presentation.calendar.mutate.section

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

import app.pribedor.v2.data.model.location.LocationSearchResult
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.calendar.mutate.MutateCalendarEventEvent
import app.pribedor.v2.presentation.calendar.mutate.MutateCalendarEventViewModel
import app.pribedor.v2.presentation.calendar.mutate.MutateCalendarEventViewState
import app.pribedor.v2.presentation.components.location.LocationSearchRoot
import app.pribedor.v2.presentation.framework.BaseViewState

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun EventLocationSearchRoot(
    location: String,
    navigator: DestinationsNavigator,
    viewModel: MutateCalendarEventViewModel,
) {
    val viewState by viewModel.uiState.collectAsState()
    // A state other than Data leaves this null, and a selection then only navigates back.
    val state = (viewState as? BaseViewState.Data<MutateCalendarEventViewState>)?.value

    val onBackClick = remember(navigator) {
        { navigator.navigateBack() }
    }
    // Only the result's address is kept. Keyed on state so the copy starts from the current event,
    // not an older one.
    val onLocationSelected = remember(state, viewModel, navigator) {
        { result: LocationSearchResult ->
            state?.mutatingEvent?.let { event ->
                viewModel.onTriggerEvent(
                    MutateCalendarEventEvent.SetMutatingEvent(event.copy(location = result.address)),
                )
            }

            navigator.navigateBack()
        }
    }

    // The search text comes from the location argument, not from the event in state, so the two
    // can differ.
    LocationSearchRoot(
        startSearchText = location,
        onBack = onBackClick,
        onLocationSelect = onLocationSelected,
        navigator = navigator,
    )
}
