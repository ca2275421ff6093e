/*
 * Builds the date planner page. The root composable starts the view model's subscriptions,
 * refreshes data on every resume and reduces the UI state to an optional view state. The screen
 * composable lays that state out as a lazy list of upcoming dates, unscheduled slots and date
 * memories. Until data arrives, the screen uses the view state's loading slots and marks its
 * sections as placeholders. Every way of planning a date goes through onPlanClick, which picks an
 * evening slot and opens the event editor with a prefilled new date event.
 */
package app.pribedor.v2.presentation.dateplanner

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.data.model.customcolors.getDefaultCustomColors
import app.pribedor.v2.data.model.dateplanner.DateSlotBucket
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.calendar.CalendarEventHelpers
import app.pribedor.v2.presentation.components.PribedorIcon
import app.pribedor.v2.presentation.components.PribedorPageScaffold
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.PribedorSpacer
import app.pribedor.v2.presentation.components.PribedorSpacerSize
import app.pribedor.v2.presentation.components.PlusButton
import app.pribedor.v2.presentation.components.PlusButtonSize
import app.pribedor.v2.presentation.dateplanner.component.DateSlotHorizontalSection
import app.pribedor.v2.presentation.dateplanner.component.PlanRegularTimeSection
import app.pribedor.v2.presentation.dateplanner.component.UpcomingDatesBannerSection
import app.pribedor.v2.presentation.dateplanner.component.dateMemorySection
import app.pribedor.v2.presentation.ext.toOffsetDateTime
import app.pribedor.v2.presentation.framework.BaseViewState
import com.ramcosta.composedestinations.generated.destinations.AllDatesRootDestination
import com.ramcosta.composedestinations.generated.destinations.DateFrequencyRuleScreenDestination
import com.ramcosta.composedestinations.generated.destinations.MutateCalendarEventRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

@Composable
fun DatePlannerRoot(
  navigator: DestinationsNavigator,
  viewModel: DatePlannerViewModel,
) {
  // Keyed on the view model, so the five subscriptions start once per view model instance. Each is
  // handed this effect's coroutine scope, which is cancelled when the composable leaves the
  // composition or the view model changes.
  LaunchedEffect(viewModel) {
    viewModel.onTriggerEvent(DatePlannerEvent.SubscribeToStateChanges(this))
    viewModel.onTriggerEvent(DatePlannerEvent.SubscribeToBucketedDateSlotChanges(this))
    viewModel.onTriggerEvent(DatePlannerEvent.SubscribeToCategoryChanges(this))
    viewModel.onTriggerEvent(DatePlannerEvent.SubscribeToCustomColorChanges(this))
    viewModel.onTriggerEvent(DatePlannerEvent.SubscribeToDateMemoryChanges(this))
  }
  val lifecycleOwner = LocalLifecycleOwner.current
  val lifecycle = lifecycleOwner.lifecycle
  LaunchedEffect(lifecycle) {
    // repeatOnLifecycle runs the block each time the lifecycle reaches RESUMED. Data is therefore
    // refreshed on first show and again on every return from another screen or from the
    // background.
    lifecycleOwner.lifecycle.repeatOnLifecycle(state = Lifecycle.State.RESUMED) {
      viewModel.onTriggerEvent(eventType = DatePlannerEvent.RefreshData)
    }
  }
  val uiState by viewModel.uiState.collectAsState()
  // Any state other than Data, such as loading or error, gives null, which the screen renders as
  // loading with placeholder slots.
  val dataState =
    (uiState as? BaseViewState.Data)?.value

  Box(
    modifier = Modifier.fillMaxSize(),
    contentAlignment = Alignment.TopStart,
  ) {
    // Vertical scroll is off because the content is a LazyColumn that scrolls by itself. The
    // filter button in the settings slot opens the date frequency rule screen.
    PribedorPageScaffold(
      title = stringResource(R.string.date_planner),
      onBack = { navigator.navigateBack() },
      indent = 0.dp,
      backButton = { onBack ->
        PribedorIcon(
          painter = painterResource(R.drawable.ic_arrow_back_left),
          contentDescription = "Back",
          modifier = Modifier.clickable(onClick = onBack),
        )
      },
      withVerticalScroll = false,
      settingsButton = { onClick ->
        Button(
          modifier = Modifier.size(height = 40.dp, width = 96.dp),
          onClick = onClick,
        ) {
          PribedorIcon(
            res = R.drawable.ic_filter,
            contentDescription = null,
          )
          PribedorSpacer(size = PribedorSpacerSize.XSmall)
          Text(text = stringResource(R.string.left_filter))
        }
      },
      onSettings = { navigator.navigate(DateFrequencyRuleScreenDestination) },
      bottomContentPadding = 0.dp,
    ) {
      DatePlannerScreen(
        dataState,
        navigator,
      )
    }

    // Declared after the scaffold inside the Box, so it draws on top of the page, pinned to the
    // bottom-right corner, and plans from today.
    PlusButton(
      onClick = { onPlanClick(navigator = navigator) },
      size = PlusButtonSize.Medium,
      modifier = Modifier
        .align(Alignment.BottomEnd)
        .padding(PribedorSizes.padding),
    )
  }
}

@Composable
fun DatePlannerScreen(
  state: DatePlannerViewState?,
  navigator: DestinationsNavigator,
) {
  // Default colours are used until a state with custom colours arrives.
  val customColors = state?.customColors ?: getDefaultCustomColors()
  LazyColumn(modifier = Modifier.fillMaxSize()) {
    // A loaded state without a frequency rule adds no items, so the list stays empty. A null state
    // still shows the sections in loading form.
    if (state == null || state.dateFrequencyRule != null) {
      // Upcoming dates are this week's slots followed by future ones, keeping only slots that
      // already have a calendar event. For example, two this-week slots with events plus three
      // future slots, one of them with an event, give a banner of three.
      val buckedDateSlots =
        if (state?.bucketedDateSlots != null) {
          ((state.bucketedDateSlots[DateSlotBucket.ThisWeek] ?: emptyList()) +
            (state.bucketedDateSlots[DateSlotBucket.Future] ?: emptyList()))
            .filter { it.calendarEvent != null }
        } else {
          // Used when there is no state or the state has no bucketed slots yet. These loading
          // slots are taken as they are, without the calendar-event filter.
          DatePlannerViewState
            .loadingDateSlots[DateSlotBucket.ThisWeek]
            .orEmpty() + DatePlannerViewState.loadingDateSlots[DateSlotBucket.Future].orEmpty()
        }

      // An empty list swaps the banner for a prompt to plan a regular time, which opens the same
      // new-event flow as the plus button.
      if (buckedDateSlots.isNotEmpty()) {
        // The banner and the prompt have distinct keys, so the lazy list treats them as different
        // items when it switches between them.
        item(key = "upcoming_dates_banner") {
          UpcomingDatesBannerSection(
            title = stringResource(R.string.upcoming_dates),
            actionTitle = stringResource(R.string.see_all),
            slots = buckedDateSlots,
            categoriesById = state?.categoriesById ?: emptyMap(),
            placeholders = state?.bucketedDateSlots == null,
            navigator = navigator,
            customColors = customColors,
            onActionTap = {
              navigator.navigate(
                AllDatesRootDestination(selectedTab = AllDatesTab.UPCOMING),
              )
            },
            modifier =
              Modifier.padding(
                top = PribedorSizes.padding,
                bottom = PribedorSizes.padding,
              ),
          )
        }
      } else {
        item(key = "plan_regular_time") {
          PlanRegularTimeSection(
            modifier =
              Modifier.padding(
                top = PribedorSizes.padding,
                bottom = PribedorSizes.padding,
              ),
            onPlanClick = { onPlanClick(navigator = navigator) },
          )
        }
      }

      item(key = "plan_next_date_horizontal") {
        // Tapping a slot plans from that slot's start date, which onPlanClick moves to another day
        // if that date's evening slot has already passed.
        DateSlotHorizontalSection(
          title = stringResource(R.string.plan_next_date),
          actionTitle = stringResource(R.string.see_all),
          slots =
            if (state?.bucketedDateSlots != null) {
              // Unlike the banner, this section lists every future slot, whether or not it has a
              // calendar event.
              state.bucketedDateSlots[DateSlotBucket.Future] ?: emptyList()
            } else {
              DatePlannerViewState.loadingDateSlots[DateSlotBucket.Future] ?: emptyList()
            },
          placeholders = state?.bucketedDateSlots == null,
          customColors = customColors,
          onPlanClick = { startDate ->
            onPlanClick(
              startDate = startDate,
              navigator = navigator,
            )
          },
          onActionTap = {
            navigator.navigate(
              AllDatesRootDestination(
                selectedTab = AllDatesTab.UNSCHEDULED,
              ),
            )
          },
          modifier =
            Modifier.padding(
              top = PribedorSizes.padding,
              bottom = PribedorSizes.largePadding,
            ),
        )
      }

      // Adds its own items to this lazy list and gets an empty list of memories until they load.
      // Tapping a memory reopens its existing calendar event in the editor with the memory flag
      // set.
      dateMemorySection(
        modifier =
          Modifier.padding(
            bottom = PribedorSizes.largerPadding,
          ),
        memories = state?.dateMemories ?: emptyList(),
        onActionTap = {
          navigator.navigate(
            AllDatesRootDestination(
              selectedTab = AllDatesTab.MEMORIES,
            ),
          )
        },
        onMemoryTap = { memory ->
          navigator.navigate(
            MutateCalendarEventRootDestination(
              existingEventId = memory.calendarEventId,
              dateMemory = true,
            ),
          )
        },
      )
    }
  }
}

// Opens a new 18:00–19:00 event; once that slot has passed it moves to a later day.
fun onPlanClick(
  startDate: LocalDate = LocalDate.now(),
  navigator: DestinationsNavigator,
) {
  // Shadows the parameter so it can be reassigned. The default date is read at call time.
  var startDate = startDate

  val now = LocalDateTime.now()
  // Despite its name, this is 18:00 on the chosen day, the start of the slot being planned.
  val endOfDay = LocalDateTime.of(startDate, LocalTime.of(18, 0))
  // Worked cases: at 20:30 with today's date, 18:00 has passed, so the event moves to tomorrow. At
  // 17:00 today it stays on today. A future date is kept unchanged. A past date is replaced by
  // today.
  if (endOfDay.isBefore(now) && startDate == LocalDate.now()) {
    startDate = startDate.plusDays(1)
  } else if (endOfDay.isBefore(now)) {
    startDate = LocalDate.now()
  }

  val start = LocalDateTime.of(startDate, LocalTime.of(18, 0))
  val end = LocalDateTime.of(startDate, LocalTime.of(19, 0))

  // A null existing id makes the editor create a new event, prefilled from the empty event with
  // the chosen hour and marked as a shared, timed date event.
  navigator.navigate(
    MutateCalendarEventRootDestination(
      existingEventId = null,
      newEvent =
        CalendarEventHelpers
          .emptyEvent()
          .copy(
            startTime = start.toOffsetDateTime(),
            endTime = end.toOffsetDateTime(),
            allDay = false,
            shared = true,
            dateEvent = true,
          ),
    ),
  )
}

@Preview
@Composable
private fun PreviewDatePlannerScreen() {
  PribedorTheme {
    // Renders with a default view state and a navigator that ignores navigation calls, so taps do
    // nothing in the preview.
    DatePlannerScreen(
      DatePlannerViewState(),
      navigator = EmptyDestinationsNavigator,
    )
  }
}
