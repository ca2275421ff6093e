/*
 * Shows the user's week as one row per day, where each day can be switched on or off or opened in
 * a time editor. The root composable collects the view model's state, sends a one-time
 * subscription event and then shows a data, error, loading or empty view. With data, the page
 * pairs each localized java.time day name with the UserWorkShift.DayOfWeek of the same name. Days
 * without a shift are given the most common start and end times found among the existing shifts.
 * Each row turns checkbox changes into SetWorkHoursTime or RemoveWorkHoursDay events, and its edit
 * label navigates to SetWorkHoursTimeRootDestination with that row's times.
 */
package app.pribedor.v2.presentation.more.workhours

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.pribedor.R
import app.pribedor.network.api.model.UserWorkShift
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.components.PribedorCheckbox
import app.pribedor.v2.presentation.components.PribedorPageScaffold
import app.pribedor.v2.presentation.components.EmptyView
import app.pribedor.v2.presentation.components.LoadingView
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.ext.format
import app.pribedor.v2.presentation.ext.endTimeToLocalTime
import app.pribedor.v2.presentation.ext.fromPribedorIntToLocalTime
import app.pribedor.v2.presentation.ext.startTimeToLocalTime
import app.pribedor.v2.presentation.framework.BaseViewState
import com.ramcosta.composedestinations.generated.destinations.SetWorkHoursTimeRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import java.time.DayOfWeek
import java.time.LocalTime
import java.time.format.TextStyle
import java.util.Locale

@Composable
fun SetWorkHoursDaysRoot(navigator: DestinationsNavigator, viewModel: WorkHoursViewModel = hiltViewModel()) {
    val uiState by viewModel.uiState.collectAsState()
    // In any state other than Data the user is null, so the page below gets an empty shift list
    // through orEmpty.
    val user = (uiState as? BaseViewState.Data<WorkHoursViewState>)?.value?.user
    // Keyed on the view model, so the subscription event is sent once per view model instance
    // rather than on each recomposition; the effect's own coroutine scope, which is cancelled when
    // this effect leaves composition, is handed to the event.
    LaunchedEffect(viewModel) {
        viewModel.onTriggerEvent(WorkHoursEvent.SubscribeUserChanges(this))
    }
    PribedorPageScaffold(
        stringResource(id = R.string.i_work_on),
        { navigator.navigateBack() },
        withVerticalScroll = false,
        content = {
            when (val state = uiState) {
                is BaseViewState.Data -> {
                    // Events from every row go straight to the view model through this method
                    // reference; the page itself keeps no state.
                    SetWorkHoursDaysPage(
                        workHours = user?.workShifts.orEmpty(),
                        onTriggerEvent = viewModel::onTriggerEvent,
                        navigator = navigator,
                    )
                }
                is BaseViewState.Error -> ErrorView(
                    throwable = state.throwable,
                    navigator = navigator,
                    action = {
                        viewModel.onTriggerEvent(WorkHoursEvent.ClearError)
                    },
                )
                is BaseViewState.Loading -> {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        LoadingView()
                    }
                }
                is BaseViewState.Empty -> {
                    EmptyView()
                }
            }
        },
    )
}

@Composable
fun SetWorkHoursDaysPage(
    workHours: List<UserWorkShift>,
    onTriggerEvent: (WorkHoursEvent) -> Unit,
    navigator: DestinationsNavigator,
) {
    // Both lists come from DayOfWeek.values() in the same Monday-to-Sunday order, so index i in
    // localDays and in days is the same day; valueOf throws if UserWorkShift.DayOfWeek has no
    // constant with that name.
    val localDays = DayOfWeek.values().map {
        it.getDisplayName(TextStyle.FULL, Locale.getDefault())
    }
    val days = DayOfWeek.values().map {
        UserWorkShift.DayOfWeek.valueOf(it.name)
    }
    // Groups the raw start values and keeps the one with the largest group; groupBy keeps
    // first-seen order and maxByOrNull returns the first maximum, so ties go to the value that
    // appears first. For example, starts [A, B, A] give A (2) over B (1), and with no shifts the
    // default is 09:00.
    val mostFrequentStartTime = workHours.map { it.startTime }.groupBy { it }.toMap()
        .maxByOrNull { it.value.size }?.key?.fromPribedorIntToLocalTime() ?: LocalTime.of(9, 0)
    // Same rule for end times, falling back to 17:30 when there are no shifts.
    val mostFrequentEndTime = workHours.map { it.endTime }.groupBy { it }.toMap()
        .maxByOrNull { it.value.size }?.key?.fromPribedorIntToLocalTime() ?: LocalTime.of(17, 30)
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            localDays.mapIndexed { index, dayName ->
                val dayOfWeek = days[index]
                // If several shifts share a day, only the first one found is shown and passed to
                // the row.
                val dayWorkHours = workHours.firstOrNull { it.dayOfWeek == dayOfWeek }
                DayOfWeekItem(
                    dayName = dayName,
                    dayOfWeek = dayOfWeek,
                    workHour = dayWorkHours,
                    defaultEndTime = mostFrequentEndTime,
                    defaultStartTime = mostFrequentStartTime,
                    navigator = navigator,
                    onTriggerEvent = onTriggerEvent,
                )
            }
        }
    }
}

@Composable
private fun DayOfWeekItem(
    dayName: String,
    dayOfWeek: UserWorkShift.DayOfWeek,
    workHour: UserWorkShift?,
    defaultStartTime: LocalTime,
    defaultEndTime: LocalTime,
    navigator: DestinationsNavigator,
    onTriggerEvent: (WorkHoursEvent) -> Unit,
) {
    // For a day without a shift, these defaults are the times that are displayed and also the
    // times sent when the day is checked or edited.
    val startTime = workHour?.startTimeToLocalTime() ?: defaultStartTime
    val endTime = workHour?.endTimeToLocalTime() ?: defaultEndTime
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The checked state comes only from whether a shift exists, so the box changes after
            // the view model publishes updated user data.
            PribedorCheckbox(
                checked = workHour != null,
                onCheckedChange = { checked ->
                    if (checked) {
                        // Checking a day keeps this page open, so nothing navigates back.
                        onTriggerEvent(
                            WorkHoursEvent.SetWorkHoursTime(
                                startTime = startTime,
                                endTime = endTime,
                                dayOfWeek = dayOfWeek,
                                navigateBack = null,
                            ),
                        )
                    } else {
                        // Unchecking sends just the day; which shift gets removed is up to the
                        // view model.
                        onTriggerEvent(
                            WorkHoursEvent.RemoveWorkHoursDay(dayOfWeek),
                        )
                    }
                },
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.padding(start = 8.dp),
            ) {
                Text(text = dayName)
                // Both times are formatted with the current Context through the format extension
                // and joined by " - ".
                Text(
                    text = startTime.format(LocalContext.current) + " - " + endTime.format(LocalContext.current),
                    color = grey,
                )
            }
        }
        Text(
            text = stringResource(id = R.string.edit),
            color = grey,
            modifier = Modifier.clickable {
                // The time screen gets the row's current times, so a day without a shift opens
                // with the page-wide defaults.
                navigator.navigate(SetWorkHoursTimeRootDestination(startTime, endTime, dayOfWeek))
            },
        )
    }
}

@Preview
@Composable
private fun PreviewSetWorkHoursDaysPage() {
    PribedorTheme {
    }
}
