/*
 * Shows the user's date slots and date memories on one screen with three tabs. AllDatesRoot starts
 * the view model's subscriptions, re-runs a refresh on every resume, collects the UI state and
 * holds which tab is selected. It passes the unwrapped state down to AllDatesScreen, which draws
 * the tab selector and then the content for the current tab. Each content composable builds its
 * list from the state and shows an empty placeholder when that list is empty, or a two-column grid
 * otherwise.
 */
package app.pribedor.v2.presentation.dateplanner

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.backgroundGrey
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.darkerGray
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.data.model.dateplanner.DateSlotBucket
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.components.PribedorPageScaffold
import app.pribedor.v2.presentation.components.PribedorSection
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.EmptyListView
import app.pribedor.v2.presentation.components.EmptyView
import app.pribedor.v2.presentation.components.MultiSelector
import app.pribedor.v2.presentation.framework.BaseViewState
import com.ramcosta.composedestinations.generated.destinations.DateFrequencyRuleScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun AllDatesRoot(
  navigator: DestinationsNavigator,
  viewModel: DatePlannerViewModel,
  selectedTab: AllDatesTab = AllDatesTab.UPCOMING
) {
  // Keyed on viewModel, so the five subscribe events are sent once per view model instance rather
  // than on every recomposition; each event gets this effect's coroutine scope, which Compose
  // cancels when AllDatesRoot leaves composition or the view model changes.
  LaunchedEffect(viewModel) {
    viewModel.onTriggerEvent(DatePlannerEvent.SubscribeToStateChanges(this))
    viewModel.onTriggerEvent(DatePlannerEvent.SubscribeToBucketedDateSlotChanges(this))
    viewModel.onTriggerEvent(DatePlannerEvent.SubscribeToCategoryChanges(this))
    viewModel.onTriggerEvent(DatePlannerEvent.SubscribeToCustomColorChanges(this))
    viewModel.onTriggerEvent(DatePlannerEvent.SubscribeToDateMemoryChanges(this))
  }

  val lifecycleOwner = LocalLifecycleOwner.current
  val lifecycle = lifecycleOwner.lifecycle
  // The dates are refreshed each time the screen is resumed, so they are not fetched in the
  // background.
  LaunchedEffect(lifecycle) {
    // repeatOnLifecycle starts the block each time the lifecycle reaches RESUMED and cancels it
    // when the lifecycle drops below RESUMED, so refreshDatesOnStart runs again after every return
    // to the screen.
    lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
      refreshDatesOnStart(viewModel)
    }
  }

  val state by viewModel.uiState.collectAsState()
  // Any state other than BaseViewState.Data becomes null here, and every tab then treats it as
  // having no items.
  val viewState = (state as? BaseViewState.Data)?.value
  // remember has no key, so selectedTab only sets the starting tab; if the caller later passes a
  // different value, the screen keeps the tab the user picked.
  var currentTab by remember { mutableStateOf(selectedTab) }
  PribedorPageScaffold(
    title = stringResource(R.string.upcoming_dates),
    onBack = { navigator.navigateBack() },
    withVerticalScroll = false,
    indent = 0.dp,
    bottomContentPadding = 0.dp
  ) {
    AllDatesScreen(
      state        = viewState,
      selectedTab  = currentTab,
      onTabSelected = { currentTab = it },
      navigator    = navigator
    )
  }
}

@Composable
fun AllDatesScreen(
  state: DatePlannerViewState?,
  selectedTab: AllDatesTab,
  onTabSelected: (AllDatesTab) -> Unit,
  navigator: DestinationsNavigator
) {
  // Falls back to the default palette while no Data state has arrived.
  val customColors = state?.customColors ?: defaultCustomColors
  Column(
    modifier             = Modifier
      .fillMaxSize()
      .padding(top = PribedorSizes.padding),
    verticalArrangement  = Arrangement.Top,
    horizontalAlignment  = Alignment.Start
  ) {
    // Read once, so the selected-background lambda and the text and background colours below all
    // use the same mode during this composition.
    val isDarkMode = pribedorDarkMode
    MultiSelector(
      options = AllDatesTab.entries,
      selectedOption = selectedTab,
      onOptionSelect = onTabSelected,
      modifier = Modifier
        .padding(horizontal = PribedorSizes.padding)
        .heightIn(min = 32.dp),
      selectedBackgroundColor = { if (isDarkMode) Color.Gray else Color.White },
      optionToLabel = { option ->
        when (option) {
          AllDatesTab.UPCOMING -> stringResource(R.string.upcoming)
          AllDatesTab.UNSCHEDULED -> stringResource(R.string.unscheduled)
          AllDatesTab.MEMORIES -> stringResource(R.string.date_memories)
        }
      },
      unselectedTextColor = if (isDarkMode) Color.White else Color.Black,
      selectedTextColor = if (isDarkMode) Color.White else Color.Black,
      unselectedBackgroundColor = if (isDarkMode) darkerGray else backgroundGrey,
      textSize = 12.sp
    )
    Spacer(modifier = Modifier.height(PribedorSizes.padding))
    // Exhaustive over the three AllDatesTab entries, so adding a tab requires a branch here and a
    // label in optionToLabel above.
    when (selectedTab) {
      AllDatesTab.UPCOMING -> UpcomingDatesContent(state = state, navigator = navigator)
      AllDatesTab.UNSCHEDULED -> UnscheduledDatesContent(
        state = state,
        customColors = customColors,
        navigator = navigator
      )
      AllDatesTab.MEMORIES -> MemoriesContent(state = state, navigator = navigator)
    }
  }
}

@Composable
private fun UpcomingDatesContent(
  state: DatePlannerViewState?,
  navigator: DestinationsNavigator
) {
  // Joins the ThisWeek and Future buckets in that order and keeps only slots with a calendar
  // event. For example, 2 ThisWeek slots (1 with an event) and 3 Future slots (1 with an event)
  // give 2 items, the ThisWeek one first. A null state or a missing bucket counts as empty.
  val upcomingDates = state?.bucketedDateSlots?.let { buckets ->
    (buckets[DateSlotBucket.ThisWeek].orEmpty() + buckets[DateSlotBucket.Future].orEmpty())
      .filter { it.calendarEvent != null }
  }.orEmpty()

  if (upcomingDates.isEmpty()) {
    Column(
      modifier = Modifier
        .fillMaxSize()
        .padding(horizontal = PribedorSizes.padding),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      EmptyListView(
        textResourceId = R.string.plan_regular_time_together,
        subtextResourceId = R.string.plan_regular_time_description
      )
    }
  } else {
    // Two fixed columns, so items fill row by row, left then right.
    LazyVerticalGrid(
      columns  = GridCells.Fixed(2),
      modifier = Modifier
        .fillMaxSize()
        .padding(horizontal = PribedorSizes.padding)
    ) {
      items(upcomingDates) { dateSlot ->
        upcomingDateItem(dateSlot, navigator)
      }
    }
  }
}

@Composable
private fun UnscheduledDatesContent(
  state: DatePlannerViewState?,
  customColors: CustomColors,
  navigator: DestinationsNavigator
) {
  Column(
    modifier            = Modifier.fillMaxSize(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    // The section header and its goal-frequency action stay visible whether or not there are
    // unscheduled slots.
    PribedorSection(
      title        = stringResource(R.string.unscheduled_dates),
      modifier     = Modifier
        .padding(bottom = PribedorSizes.padding)
        .padding(horizontal = PribedorSizes.padding),
      actionText   = stringResource(R.string.goal_frequency),
      onActionClick = { navigator.navigate(DateFrequencyRuleScreenDestination) }
    )

    // Only the Future bucket is read, so a ThisWeek slot without a calendar event appears on
    // neither this tab nor the upcoming tab.
    val slots = state?.bucketedDateSlots
      ?.get(DateSlotBucket.Future)
      ?.filter { it.calendarEvent == null }
      .orEmpty()

    if (slots.isEmpty()) {
      // Unlike the other two tabs, the empty case here shows EmptyView without title or
      // description resources.
      EmptyView()
    } else {
      LazyVerticalGrid(
        columns  = GridCells.Fixed(2),
        modifier = Modifier
          .fillMaxSize()
          .padding(horizontal = PribedorSizes.padding)
      ) {
        items(slots) { dateSlot ->
          unscheduledDateItem(dateSlot, customColors, navigator)
        }
      }
    }
  }
}

@Composable
private fun MemoriesContent(
  state: DatePlannerViewState?,
  navigator: DestinationsNavigator
) {
  // A null state or a null memory list both give an empty list, which leads to the placeholder.
  val dateMemories = state?.dateMemories.orEmpty()
  if (dateMemories.isEmpty()) {
    Column(
      modifier = Modifier
        .fillMaxSize()
        .padding(horizontal = PribedorSizes.padding),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      EmptyListView(
        textResourceId = R.string.date_memories_placeholder_title,
        subtextResourceId = R.string.date_memories_placeholder_description
      )
    }
  } else {
    LazyVerticalGrid(
      columns = GridCells.Fixed(2),
      modifier = Modifier
        .fillMaxSize()
        .padding(horizontal = PribedorSizes.padding)
    ) {
      // The memories are shown in the order the state holds them, with no filtering.
      items(dateMemories) { memory ->
        memoryDateItem(memory, navigator)
      }
    }
  }
}

@Preview
@Composable
private fun PreviewAllDatesScreen() {
  PribedorTheme {
  }
}
