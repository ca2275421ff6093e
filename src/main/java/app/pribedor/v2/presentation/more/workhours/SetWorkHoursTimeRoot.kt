/*
 * Shows a screen for picking a start and an end time of work, either for one weekday or for all
 * days at once. The root composable collects the view model's UI state and chooses between the
 * editing page, an empty view, a centered loading indicator and an error view whose action sends
 * ClearError. The page keeps the two picked times in local state, seeded from the arguments. On
 * submit it sends a single-day or an all-days event carrying both times and a back-navigation
 * callback, so whoever handles onTriggerEvent decides what is stored and whether the screen
 * closes.
 */
package app.pribedor.v2.presentation.more.workhours

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.pribedor.R
import app.pribedor.network.api.model.UserWorkShift
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.components.PribedorButton
import app.pribedor.v2.presentation.components.PribedorPageScaffold
import app.pribedor.v2.presentation.components.PribedorTimePicker
import app.pribedor.v2.presentation.components.EmptyView
import app.pribedor.v2.presentation.components.LoadingView
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.ext.toJavaDayOfWeek
import app.pribedor.v2.presentation.framework.BaseViewState
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import java.time.LocalTime
import java.time.format.TextStyle
import java.util.Locale

@Composable
fun SetWorkHoursTimeRoot(
  startTime: LocalTime,
  endTime: LocalTime,
  dayOfWeek: UserWorkShift.DayOfWeek?,
  navigator: DestinationsNavigator,
  viewModel: WorkHoursViewModel = hiltViewModel(),
) {
  // Reading through a delegated property means Kotlin cannot smart-cast state, so the Error branch
  // below has to cast it explicitly to reach throwable.
  val state by viewModel.uiState.collectAsState()
  // With a day, the title is that weekday's full name in the device's default locale, such as
  // "Monday" under English. With null, it is the generic start/end string.
  val pageTitle: String = if (dayOfWeek != null) {
    dayOfWeek.toJavaDayOfWeek().getDisplayName(TextStyle.FULL, Locale.getDefault())
  } else {
    stringResource(R.string.set_work_start_end)
  }
  PribedorPageScaffold(
    title = pageTitle,
    onBack = { navigator.navigateBack() },
    withVerticalScroll = false,
  ) {
    // Only the Data state shows the editor, and its pickers are seeded from this function's
    // startTime and endTime arguments rather than from anything inside the state.
    when (state) {
      is BaseViewState.Data -> SetWorkHoursTimePage(
        initialStartTime = startTime,
        initialEndTime = endTime,
        dayOfWeek = dayOfWeek,
        onTriggerEvent = viewModel::onTriggerEvent,
        navigateBack = {
          navigator.navigateBack()
        },
      )

      is BaseViewState.Empty -> EmptyView()
      is BaseViewState.Loading -> Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        LoadingView()
      }

      is BaseViewState.Error -> ErrorView(
        throwable = (state as BaseViewState.Error).throwable,
        navigator = navigator,
        action = { viewModel.onTriggerEvent(WorkHoursEvent.ClearError) },
      )
    }
  }
}

/**
 * The page is stateless towards the view model. It only reads its arguments and reports the user's
 * choice through onTriggerEvent.
 */
@Composable
fun SetWorkHoursTimePage(
  initialStartTime: LocalTime,
  initialEndTime: LocalTime,
  dayOfWeek: UserWorkShift.DayOfWeek?,
  onTriggerEvent: (WorkHoursEvent) -> Unit,
  navigateBack: () -> Unit,
) {
  // Because remember has no keys, these values survive recomposition but are seeded only once. New
  // initial times passed later do not overwrite what the user picked, while leaving and
  // re-entering composition seeds them again from the arguments.
  val startTime = remember { mutableStateOf(initialStartTime) }
  val endTime = remember { mutableStateOf(initialEndTime) }
  Column(
    modifier = Modifier.fillMaxSize(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Column(
      modifier = Modifier.fillMaxWidth(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      Text(text = stringResource(R.string.enter_work_hours_times), modifier = Modifier.padding(vertical = 24.dp))
      // Each change is written straight into the local state, which recomposes the picker with the
      // new value. Nothing here checks the order of the two times, so 18:00 to 09:00 is submitted
      // as entered.
      PribedorTimePicker(
        value = startTime.value,
        onChange = { startTime.value = it },
        modifier = Modifier
          .fillMaxWidth()
          .padding(bottom = 8.dp),
        label = stringResource(R.string.from),
      )
      PribedorTimePicker(
        value = endTime.value,
        onChange = { endTime.value = it },
        modifier = Modifier.fillMaxWidth(),
        label = stringResource(R.string.to_no_colon),
      )
    }
    // The click reads startTime.value and endTime.value at the moment of the press, so the event
    // always carries the latest picked times.
    PribedorButton(
      onClick = {
        // A single day when one is given, otherwise every day at once
        dayOfWeek?.let {
          // Leaving the screen is left to whoever handles the event through navigateBack; the button
          // itself never navigates, so the page stays open if the event is not handled.
          onTriggerEvent(
            WorkHoursEvent.SetWorkHoursTime(
              startTime = startTime.value,
              endTime = endTime.value,
              dayOfWeek = it,
              navigateBack = navigateBack,
            ),
          )
        } ?: onTriggerEvent(
          WorkHoursEvent.SetAllWorkHoursTime(
            startTime = startTime.value,
            endTime = endTime.value,
            navigateBack = navigateBack,
          ),
        )
      },
      modifier = Modifier
        .fillMaxWidth()
        .padding(top = 16.dp),
    ) {
      Text(text = stringResource(R.string.submit))
    }
  }
}
