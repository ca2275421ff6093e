package app.pribedor.v2.presentation.todos.entries.mutate.section

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember

import app.pribedor.v2.data.model.recurrence.RecurringRule
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.components.recurringrule.RecurringRuleScreen
import app.pribedor.v2.presentation.ext.toSystemZoneLocalDateTime
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.todos.entries.mutate.MutateTodoEntryEvent
import app.pribedor.v2.presentation.todos.entries.mutate.MutateTodoEntryViewModel
import app.pribedor.v2.presentation.todos.entries.mutate.MutateTodoEntryViewState

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import java.time.LocalDateTime

@Composable
internal fun TodoCustomRecurrenceRoot(
    navigator: DestinationsNavigator,
    viewModel: MutateTodoEntryViewModel
) {
    // The safe cast yields null for any state other than Data, so later reads fall back to a null
    // rule and the current time.
    val viewState = viewModel.uiState.collectAsState().value as? BaseViewState.Data<MutateTodoEntryViewState>
    val rule = viewState?.value?.mutatingTodo?.recurringRule
    val navigateBack = remember(navigator) { { navigator.navigateBack(); Unit } }
    val dtStart = viewState?.value?.mutatingTodo?.dueAt?.toSystemZoneLocalDateTime() ?: LocalDateTime.now()
    val onNewRule = remember(viewState?.value, viewModel, navigator) {
        { newRule: RecurringRule ->
            viewState?.value?.mutatingTodo?.let { todo ->
                viewModel.onTriggerEvent(
                    MutateTodoEntryEvent.SetMutatingTodo(
                        todo.copy(
                            recurringRule = newRule.rule(),
                        )
                    )
                )
            }
            navigator.navigateBack()
            Unit
        }
    }
    RecurringRuleScreen(
        initialRule = rule,
        onBack = navigateBack,
        startDate = dtStart,
        onDone = onNewRule,
    )
}
