package app.pribedor.v2.presentation.dateplanner

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import app.pribedor.network.api.model.DateSlot
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.data.model.customcolors.CustomColors
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/** Grid cell of one upcoming date, drawn by [UpcomingDatesItem]. */
@Composable
internal fun LazyGridItemScope.upcomingDateItem(slot: DateSlot, navigator: DestinationsNavigator) {
    with(UpcomingDatesItem(listOf(slot), navigator)) { invoke(0) }
}

/** Grid cell of one unscheduled date slot, drawn by [DateSlotItemContent]. */
@Composable
internal fun LazyGridItemScope.unscheduledDateItem(
    slot: DateSlot,
    customColors: CustomColors,
    navigator: DestinationsNavigator,
) {
    DateSlotItemContent(listOf(slot), customColors, navigator)(this, 0)
}

/** Grid cell of one date memory, drawn by [MemoryItemContent]. */
@Composable
internal fun LazyGridItemScope.memoryDateItem(memory: UserCalendarEvent, navigator: DestinationsNavigator) {
    MemoryItemContent(listOf(memory), navigator)(this, 0)
}

/** A tap on an upcoming date opens its event in the editor ([UpcomingEditAction]). */
internal fun upcomingDateClick(slot: DateSlot, navigator: DestinationsNavigator): () -> Unit =
    UpcomingEditAction(slot, navigator)
