/*
 * Draws one memory cell of a lazy grid. The grid passes an index, and the matching event from
 * items becomes a filled card. The card's edit action opens that memory's editor through
 * MemoryEditAction.
 */
package app.pribedor.v2.presentation.dateplanner

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.dateplanner.component.FilledDateCard

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

class MemoryItemContent(
    @JvmField val items: List<UserCalendarEvent>,
    @JvmField val navigator: DestinationsNavigator
): @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyGridItemScope, p2: Int) {
        val memory = items[p2]
        FilledDateCard(
            memory = memory,
            modifier = Modifier.padding(PribedorSizes.smallPadding),
            editMemoryAction = remember(navigator, memory) {
                // Keyed on both navigator and memory, so when a different event lands at this
                // index a new action is built with that event's id rather than reusing a stale
                // one.
                MemoryEditAction(
                    navigator = navigator,
                    memory = memory
                )
            }
        )
    }
}
