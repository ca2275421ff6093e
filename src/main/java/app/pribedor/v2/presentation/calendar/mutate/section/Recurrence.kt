/*
 * Edits the recurrence rule of the calendar event being mutated, sharing the view model with the
 * main form. The event from that view model's state seeds RecurringRuleScreen. On done, a copy
 * holding the new rule goes back as SetMutatingEvent, then the screen pops.
 */
package app.pribedor.v2.presentation.calendar.mutate.section

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.calendar.mutate.MutateCalendarEventEvent
import app.pribedor.v2.presentation.calendar.mutate.MutateCalendarEventViewModel
import app.pribedor.v2.presentation.calendar.mutate.MutateCalendarEventViewState
import app.pribedor.v2.presentation.components.recurringrule.RecurringRuleScreen
import app.pribedor.v2.presentation.ext.toSystemZoneLocalDateTime
import app.pribedor.v2.presentation.framework.BaseViewState

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import java.time.LocalDateTime

@Composable
fun EventCustomRecurrenceRoot(
    navigator: DestinationsNavigator,
    viewModel: MutateCalendarEventViewModel,
) {
    val state by viewModel.uiState.collectAsState()

    // Any state other than Data gives null here, so the editor opens with no rule and the current
    // time as its start date.
    val viewState =
        (state as? BaseViewState.Data<MutateCalendarEventViewState>)?.value
    val event = viewState?.mutatingEvent

    RecurringRuleScreen(
        initialRule = event?.recurringRule,
        startDate =
            event?.startTime?.toSystemZoneLocalDateTime() ?: LocalDateTime.now(),
        onBack = navigator::navigateBack,
        onDone = { rule ->
            viewState?.mutatingEvent?.let {
                // If no event is loaded, the chosen rule is dropped, but navigation back still
                // happens.
                viewModel.onTriggerEvent(
                    MutateCalendarEventEvent.SetMutatingEvent(
                        it.copy(recurringRule = rule.rule()),
                    ),
                )
            }
            navigator.navigateBack()
        },
    )
}
