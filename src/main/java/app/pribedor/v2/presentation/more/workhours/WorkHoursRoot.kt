/*
 * Renders the work-hours settings screen. WorkHoursRoot collects the view model's UI state, starts
 * a user-change subscription once, and shows a data, empty, loading or error view. In the data
 * case, WorkHoursPage shows a switch bound to the user's workHoursEnabled flag. When that flag is
 * on, WorkHoursMenuItems sums up the user's shifts as a days line and an hours line, and each line
 * opens its own edit destination. Switch toggles and error dismissal go back to the view model as
 * events; the screen keeps no state beyond remembered callbacks.
 */
package app.pribedor.v2.presentation.more.workhours

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.pribedor.R
import app.pribedor.network.api.model.User
import app.pribedor.network.api.model.UserWorkShift
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.creme
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.purple
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.components.PribedorPageScaffold
import app.pribedor.v2.presentation.components.PribedorSwitch
import app.pribedor.v2.presentation.components.EmptyView
import app.pribedor.v2.presentation.components.LoadingView
import app.pribedor.v2.presentation.components.TextMenuItem
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.ext.endTimeToLocalTime
import app.pribedor.v2.presentation.ext.format
import app.pribedor.v2.presentation.ext.startTimeToLocalTime
import app.pribedor.v2.presentation.ext.toJavaDayOfWeek
import app.pribedor.v2.presentation.framework.BaseViewState
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.generated.destinations.SetWorkHoursDaysRootDestination
import com.ramcosta.composedestinations.generated.destinations.SetWorkHoursTimeRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator
import java.time.DayOfWeek
import java.time.LocalTime
import java.time.format.TextStyle
import java.util.Locale

@Composable
@Destination<RootGraph>
fun WorkHoursRoot(
    navigator: DestinationsNavigator,
    viewModel: WorkHoursViewModel = hiltViewModel()
) {
    val state by viewModel.uiState.collectAsState()
    // User is read before the when, so it is null in every state other than Data.
    val user = (state as? BaseViewState.Data<WorkHoursViewState>)?.value?.user
    // Keyed on viewModel, so the subscription starts once per view model and is not relaunched on
    // recomposition. The effect's own CoroutineScope is passed, and Compose cancels it when the
    // effect leaves composition.
    LaunchedEffect(key1 = viewModel) {
        viewModel.onTriggerEvent(eventType = WorkHoursEvent.SubscribeUserChanges(this))
    }

    PribedorPageScaffold(
        title = stringResource(id = R.string.set_your_work_hours),
        onBack = navigator::navigateBack,
        floatingActionButton = { },
        content = {
            when (val currentState = state) {
                is BaseViewState.Data -> {
                    WorkHoursPage(
                        navigator = navigator,
                        user = user
                    ) {
                        // Forwards the new enabled value that WorkHoursPage asks for; the visible
                        // switch only changes once the view model emits an updated user.
                        viewModel.onTriggerEvent(
                            eventType = WorkHoursEvent.ToggleWorkHours(
                                enabled = it
                            )
                        )
                    }
                }

                is BaseViewState.Empty -> EmptyView()
                is BaseViewState.Loading -> Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier.fillMaxSize()
                ) {
                    LoadingView()
                }

                is BaseViewState.Error -> ErrorView(
                    throwable = currentState.throwable,
                    navigator = navigator
                ) {
                    // Dismissing the error view asks the view model to clear the error state.
                    viewModel.onTriggerEvent(eventType = WorkHoursEvent.ClearError)
                }
            }
        }
    )
}

@Composable
fun WorkHoursPage(
    navigator: DestinationsNavigator,
    user: User?,
    onToggleWorkHours: (Boolean) -> Unit
) {
    // With no user yet, work hours count as disabled, so the shift menu items stay hidden.
    val workHoursEnabled = user?.workHoursEnabled ?: false
    // The switch's own Boolean argument is ignored, and the callback always sends the negation of
    // the current flag. Keying on workHoursEnabled refreshes the captured value; without it a
    // stale flag would keep sending the same request.
    val onCheckedChange = remember(onToggleWorkHours, workHoursEnabled) {
        { _: Boolean ->
            onToggleWorkHours(!workHoursEnabled)
        }
    }

    Column(
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                text = stringResource(id = R.string.work_hours_description),
                color = if (pribedorDarkMode) {
                    Color.White
                } else {
                    Color.Black
                },
                style = pribedorTypography.headlineMedium,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(top = 24.dp)
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
            ) {
                Text(
                    text = stringResource(id = R.string.i_have_fixed_work_times),
                    color = if (pribedorDarkMode) {
                        Color.White
                    } else {
                        Color.Black
                    },
                    style = pribedorTypography.headlineMedium
                )
                PribedorSwitch(
                    checked = workHoursEnabled,
                    onCheckedChange = onCheckedChange,)
            }
            if (workHoursEnabled) {
                // A null shift list becomes empty, which WorkHoursMenuItems shows as the Monday to
                // Friday, 9:00 to 17:30 defaults.
                val workShifts = user?.workShifts.orEmpty()
                WorkHoursMenuItems(navigator, workShifts)
            }
        }
        // The weight makes this purple band fill the height left below the top column, so the icon
        // sits centred in the lower part of the screen.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .padding(top = 24.dp)
                .background(color = purple)
                .fillMaxWidth()
                .weight(weight = 0.42f)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.work_hours),
                contentDescription = "Work hours",
                tint = Color.White
            )
        }
    }
}

@Composable
fun WorkHoursMenuItems(
    navigator: DestinationsNavigator,
    workShifts: List<UserWorkShift>
) {
    // Java DayOfWeek ordinals run Monday (0) to Sunday (6), so days come out in week order.
    // Duplicate days are kept, and days always has as many entries as workShifts.
    val days = workShifts.map { it.dayOfWeek.toJavaDayOfWeek() }.sortedBy { it.ordinal }
    // Keeps the first day and every day that directly follows its predecessor
    val consecutiveDays =
        days.filterIndexed { index, day -> index == 0 || days[index - 1].value == day.value - 1 }
    // Worked example with English names: Mon, Tue, Wed keeps all 3, giving "Monday - Wednesday".
    // Mon, Wed, Thu drops Wed (value 3 does not follow 1), leaving 2 of 3, so it falls to the else
    // branch: "Mon, Wed, Thu". An empty list shows Monday - Friday.
    val daysText = when {
        workShifts.isEmpty() -> "${DayOfWeek.MONDAY.getDisplayName(TextStyle.FULL, Locale.getDefault())} - ${
            DayOfWeek.FRIDAY.getDisplayName(
                TextStyle.FULL, Locale.getDefault()
            )
        }"

        // A single shift shows its full day name, since a range needs two ends.
        days.size == 1 -> days.first()
            .getDisplayName(TextStyle.FULL, Locale.getDefault())

        consecutiveDays.size == days.size && days.size > 1 -> "${
            days.first().getDisplayName(TextStyle.FULL, Locale.getDefault())
        } - ${days.last().getDisplayName(TextStyle.FULL, Locale.getDefault())}"

        else -> days.joinToString(separator = ", ") {
            it.getDisplayName(
                TextStyle.SHORT, Locale.getDefault()
            )
        }
    }

    // This compares shifts in their original list order, not the sorted day order. The count
    // equals days.size only when every shift has the same start and end as the one before it,
    // meaning all shifts share one time. Example: three 9:00 to 17:00 shifts keep 3; if the second
    // differs, it is dropped and the count becomes 2.
    val groupedTimes = workShifts.filterIndexed { index, userWorkShift ->
        index == 0 || (workShifts[index - 1].startTime == userWorkShift.startTime && workShifts[index - 1].endTime == userWorkShift.endTime)
    }

    // With no shifts, or with differing times, the 9:00 to 17:30 pair is used. That pair also
    // becomes what the time editor receives on click.
    val (startTime, endTime) =
        if (groupedTimes.size == days.size && workShifts.isNotEmpty()) {
            workShifts.first()
                .let { Pair(it.startTimeToLocalTime(), it.endTimeToLocalTime()) }
        } else {
            Pair(
                LocalTime.of(9, 0),
                LocalTime.of(17, 30)
            )
        }

    // Mixed times show the custom-hours label instead of a range. Otherwise the chosen pair is
    // formatted through the current Context.
    val hoursText = if (workShifts.isNotEmpty() && groupedTimes.size != days.size) {
        stringResource(id = R.string.custom_hrs)
    } else {
        "${startTime.format(LocalContext.current)} - ${endTime.format(LocalContext.current)}"
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.fillMaxWidth()
    ) {
        // Remembered per navigator, so TextMenuItem gets the same lambda instance across
        // recompositions.
        val onClick = remember(navigator) {
            { navigator.navigate(SetWorkHoursDaysRootDestination) }
        }
        TextMenuItem(
            text = daysText,
            onClick = onClick,
            placeholders = false
        )
        // Keyed on the times as well, so a click always hands the destination the currently
        // displayed start and end; the third argument is passed as null.
        val onTimeClick = remember(navigator, startTime, endTime) {
            {
                navigator.navigate(
                    SetWorkHoursTimeRootDestination(
                        startTime = startTime,
                        endTime = endTime,
                        null
                    )
                )
            }
        }
        TextMenuItem(
            text = hoursText,
            onClick = onTimeClick,
            placeholders = false
        )
    }
}

/**
 * Uses an empty shift list and a no-op navigator, so the preview shows the Monday - Friday and
 * 9:00 - 17:30 defaults.
 */
@Preview
@Composable
private fun PreviewWorkHoursMenuItems() {
    PribedorTheme {
        WorkHoursMenuItems(
            navigator = EmptyDestinationsNavigator,
            workShifts = emptyList()
        )
    }
}
