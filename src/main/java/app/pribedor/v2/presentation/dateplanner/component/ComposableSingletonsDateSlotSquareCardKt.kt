package app.pribedor.v2.presentation.dateplanner.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.previewstubs.DateSlotStubs

// Preview content showing an empty and a filled square card side by side.
object `ComposableSingletons$DateSlotSquareCardKt` {
  internal val `lambda$_405944473`: (Composer, Int) -> Unit = composableLambdaInstance(
      
    -405944473,
    false) @Composable {
    // spacedBy uses the same PribedorSizes.padding as the outer padding, so the gap between the cards
    // matches the margin around them. Top keeps cards of unequal height aligned at their tops.
    Row(
      
      modifier =
        Modifier.padding(PribedorSizes.padding),
      
      horizontalArrangement = Arrangement.spacedBy(PribedorSizes.padding),
      
      verticalAlignment = Alignment.Top
    ) {
      // The empty onPlanClick makes the plan action do nothing here.
      DateSlotSquareCard(
        slot = DateSlotStubs.emptyDateNightSlot,
        customColors = defaultCustomColors,
        onPlanClick = {}
      )
      DateSlotSquareCard(
        slot = DateSlotStubs.filledDateSlot,
        customColors = defaultCustomColors,
        onPlanClick = {}
      )
    }
  } as (Composer, Int) -> Unit
}
