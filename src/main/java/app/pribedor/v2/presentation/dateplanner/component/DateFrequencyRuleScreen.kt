/*
 * Opens the shared recurring-rule editor for the date planner's frequency goal, pre-filled from
 * the view model's current state. When the user finishes, the chosen rule goes back to the view
 * model as an update event and the screen is popped; backing out leaves the view model unchanged.
 */
package app.pribedor.v2.presentation.dateplanner.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import app.pribedor.R
import app.pribedor.v2.data.model.recurrence.RecurringRule
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.components.recurringrule.RecurringRuleScreen
import app.pribedor.v2.presentation.dateplanner.DatePlannerEvent
import app.pribedor.v2.presentation.dateplanner.DatePlannerViewModel
import app.pribedor.v2.presentation.dateplanner.DatePlannerViewState
import app.pribedor.v2.presentation.framework.BaseViewState

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import java.time.LocalDateTime

@Composable
fun DateFrequencyRuleScreen(navigator: DestinationsNavigator, viewModel: DatePlannerViewModel) {
    // collectAsState makes the screen recompose whenever uiState emits, and .value reads the
    // latest state.
    val uiState = viewModel.uiState.collectAsState().value
    // Any state other than BaseViewState.Data yields null here, so the editor opens with no
    // initial rule.
    val dateFrequencyRule =
        (uiState as? BaseViewState.Data<DatePlannerViewState>)?.value?.dateFrequencyRule

    // The callbacks are remembered and keyed on their captured objects, so the same lambda
    // instances are passed down until the navigator or view model changes.
    RecurringRuleScreen(
        initialRule = dateFrequencyRule,
        onBack = remember(navigator) { { navigator.navigateBack() } },
        title = stringResource(R.string.date_frequency_goal),
        startDate = LocalDateTime.now(),
        onDone = remember(viewModel, navigator) {
            { rule: RecurringRule ->
                viewModel.onTriggerEvent(DatePlannerEvent.UpdateFrequencyRule(rule.rule()))
                // The update event is dispatched before navigating back, and only rule.rule() is
                // sent, not the RecurringRule itself.
                navigator.navigateBack()
            }
        },
    )
}
