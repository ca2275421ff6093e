/*
 * Builds a preview layout of date slot entries: a singleton holds one composable lambda that
 * places six DateSlotEntry rows, built from DateSlotStubs values, in a full-width column padded by
 * 24.dp. Each entry gets a null category, EmptyDestinationsNavigator and defaultCustomColors, so
 * only the slot changes from row to row.
 */
package app.pribedor.v2.presentation.dateplanner.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.presentation.previewstubs.DateSlotStubs

import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator

import java.time.LocalDate

// Preview content listing every date slot variant, separated by spacers.
object `ComposableSingletons$DateSlotEntryKt` {
  /**
   * The block is wrapped by composableLambdaInstance with a fixed key and tracked set to false,
   * and the cast gives the field its plain (Composer, Int) -> Unit type.
   */
  internal val `lambda$_1548369191`: (Composer, Int) -> Unit = composableLambdaInstance(
      
    -1548369191,
    false) @Composable {
    Column(
      
      modifier =
        Modifier.fillMaxWidth().padding(24.dp),
      
      verticalArrangement = Arrangement.Top,
      
      horizontalAlignment = Alignment.Start
    ) {
      // Only this slot is altered: its startDate becomes two days after LocalDate.now(), so what
      // this entry shows depends on the day the preview is rendered.
      DateSlotEntry(
        slot = DateSlotStubs.emptyDateNightSlot.copy(startDate = LocalDate.now().plusDays(2)),
        category = null,
        navigator = EmptyDestinationsNavigator,
        colors = defaultCustomColors
      )
      // A 12.dp Spacer sits between each pair of entries, giving five gaps for six entries.
      Spacer(
        modifier = Modifier.height(12.dp)
      )
      DateSlotEntry(
        slot = DateSlotStubs.filledDateSlot,
        category = null,
        navigator = EmptyDestinationsNavigator,
        colors = defaultCustomColors
      )
      Spacer(
        modifier = Modifier.height(12.dp)
      )
      DateSlotEntry(
        slot = DateSlotStubs.emptyAnniversarySlot,
        category = null,
        navigator = EmptyDestinationsNavigator,
        colors = defaultCustomColors
      )
      Spacer(
        modifier = Modifier.height(12.dp)
      )
      DateSlotEntry(
        slot = DateSlotStubs.filledAnniversarySlot,
        category = null,
        navigator = EmptyDestinationsNavigator,
        colors = defaultCustomColors
      )
      Spacer(
        modifier = Modifier.height(12.dp)
      )
      DateSlotEntry(
        slot = DateSlotStubs.emptyBirthdaySlot,
        category = null,
        navigator = EmptyDestinationsNavigator,
        colors = defaultCustomColors
      )
      Spacer(
        modifier = Modifier.height(12.dp)
      )
      // The last entry has no Spacer after it, so the column ends at the 24.dp padding.
      DateSlotEntry(
        slot = DateSlotStubs.emptyPartnersBirthdaySlot,
        category = null,
        navigator = EmptyDestinationsNavigator,
        colors = defaultCustomColors
      )
    }
  } as (Composer, Int) -> Unit
}
