package app.pribedor.v2.presentation.dateplanner

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import app.pribedor.v2.data.model.dateplanner.DateSlotBucket
import app.pribedor.v2.presentation.components.BackButton
import app.pribedor.v2.presentation.previewstubs.DatePlannerStateStubs

import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator

import kotlin.collections.emptyList
import kotlin.collections.mapOf

/**
 * Composable lambdas held as object-level values, created once and shared by every caller.
 */
@Suppress("ktlint")
internal object ComposableSingletonsAllDatesRootKt {
  public val backButton: @Composable (onClick: () -> Unit) -> Unit = { onClick ->
    BackButton(onClick)
  }

  // Preview content: the unscheduled tab with stub slots and a no-op navigator
  public val allDatesScreenPreview: @Composable () -> Unit = {
    Column(
      modifier = Modifier.fillMaxSize(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ){
      // ThisWeek and Future share one stub list, so both buckets show the same slots. totalDatesCount
      // is set on its own, not counted from them. The empty lambda and EmptyDestinationsNavigator
      // turn callbacks and navigation into no-ops.
      AllDatesScreen(DatePlannerViewState(
        upcomingDatesCount = 1,
        totalDatesCount = 0,
        dateFrequencyRule = DatePlannerStateStubs.partiallyFilledState.dateFrequencyRule,
        bucketedDateSlots = mapOf(DateSlotBucket.ThisWeek to
            DatePlannerStateStubs.partiallyFilledState.slots, DateSlotBucket.Future to
            DatePlannerStateStubs.partiallyFilledState.slots),
        dateMemories = emptyList(),
      ),AllDatesTab.UNSCHEDULED,{},EmptyDestinationsNavigator)}
  }
}
