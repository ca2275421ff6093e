/*
 * Connects the calendar event editor to the shared category picker. It reads the editor's view
 * model state, shows the event's current category as the selection, and when a category is picked
 * writes it into the event being edited and pops this screen.
 */
package app.pribedor.v2.presentation.calendar.mutate.section

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.calendar.mutate.MutateCalendarEventEvent
import app.pribedor.v2.presentation.calendar.mutate.MutateCalendarEventViewModel
import app.pribedor.v2.presentation.calendar.mutate.MutateCalendarEventViewState
import app.pribedor.v2.presentation.components.category.CategorySelectionRoot
import app.pribedor.v2.presentation.components.category.CategorySelectionViewModel
import app.pribedor.v2.presentation.framework.BaseViewState

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import java.util.UUID

@Composable
fun EventCategory(
    navigator: DestinationsNavigator,
    viewModel: MutateCalendarEventViewModel,
    categoryViewModel: CategorySelectionViewModel,
) {
    val viewState by viewModel.uiState.collectAsState()
    // Any state other than Data gives a null state, so nothing is preselected and a pick only
    // navigates back.
    val state = (viewState as? BaseViewState.Data<MutateCalendarEventViewState>)?.value
    val categoryId: UUID? = state?.mutatingEvent?.categoryId
    // Keyed on state so the copy starts from the newest event; SetMutatingEvent replaces the whole
    // event, so a stale capture would drop other edits.
    val onCategorySelected: (UUID?) -> Unit = remember(state, viewModel, navigator) {
        { categoryId ->
            state?.mutatingEvent?.let { event ->
                viewModel.onTriggerEvent(
                    MutateCalendarEventEvent.SetMutatingEvent(event.copy(categoryId = categoryId)),
                )
            }
            // Runs even with no event, so the picker always closes; a null id clears the category.
            navigator.navigateBack()
        }
    }

    CategorySelectionRoot(
        selectedCategoryId = categoryId,
        navigator = navigator,
        onSetSelectedCategoryId = onCategorySelected,
        viewModel = categoryViewModel,
    )
}
