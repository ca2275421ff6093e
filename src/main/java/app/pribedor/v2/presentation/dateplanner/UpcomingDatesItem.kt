/*
 * Renders one upcoming date slot as a grid cell. The item holds the slot list and navigator, and
 * invoke picks a slot by index, then shows it as a filled card whose click handler comes from
 * upcomingDateClick.
 */
package app.pribedor.v2.presentation.dateplanner

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import app.pribedor.network.api.model.DateSlot
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.dateplanner.component.FilledDateCard

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

internal class UpcomingDatesItem(
    private val items: List<DateSlot>,
    private val navigator: DestinationsNavigator,
) {
    @Composable
    fun LazyGridItemScope.invoke(index: Int) {
        // The index must lie within items, or this lookup throws.
        val slot = items[index]
        val calendarEvent = slot.calendarEvent
        val modifier = Modifier
            .padding(PribedorSizes.smallPadding)
        // Keyed on slot and navigator, so the handler is rebuilt only when either changes, not on
        // every recomposition.
        val onClick = remember(slot, navigator) {
            upcomingDateClick(
                slot,
                navigator,
            )
        }
        FilledDateCard(
            calendarEvent,
            slot,
            modifier,
            onClick,
        )
    }
}
