/*
 * Holds composable lambdas as stored singleton values: a back button and a settings button that
 * only forward their click callback, and a preview that lays out the date planner screen in a
 * full-size column. The preview builds its view state from stub data and passes a navigator that
 * does nothing, so it renders from fixed data with no real navigation.
 */
package app.pribedor.v2.presentation.dateplanner

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import app.pribedor.v2.data.model.dateplanner.DateSlotBucket
import app.pribedor.v2.presentation.components.BackButton
import app.pribedor.v2.presentation.components.SettingsButton
import app.pribedor.v2.presentation.previewstubs.DatePlannerStateStubs

import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator

import kotlin.collections.emptyList
import kotlin.collections.mapOf

@Suppress("ktlint")
internal object ComposableSingletonsDatePlannerRootKt {
  public val backButton: @Composable (onClick: () -> Unit) -> Unit = { onClick ->
    BackButton(onClick)
  }

  /**
   * As a RowScope extension, this lambda can only be invoked inside a Row scope.
   */
  public val settingsButton: @Composable RowScope.(onClick: () -> Unit) -> Unit = { onClick ->
    SettingsButton(onClick)
  }

  // Preview content: the planner with stub slots and a no-op navigator
  public val datePlannerScreenPreview: @Composable () -> Unit = {
    Column(
      modifier = Modifier.fillMaxSize(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ){
      // ThisWeek and Future get the same stub slot list, and the counts are fixed values rather
      // than derived from those slots.
      DatePlannerScreen(DatePlannerViewState(
        upcomingDatesCount = 1,
        totalDatesCount = 0,
        dateFrequencyRule = DatePlannerStateStubs.partiallyFilledState.dateFrequencyRule,
        bucketedDateSlots = mapOf(DateSlotBucket.ThisWeek to
            DatePlannerStateStubs.partiallyFilledState.slots, DateSlotBucket.Future to
            DatePlannerStateStubs.partiallyFilledState.slots),
        dateMemories = emptyList(),
      ),EmptyDestinationsNavigator)}
  }
}
