/*
 * Renders one date-slot cell of a lazy grid. The grid calls this object with a cell index, which
 * picks the slot from items. The slot is drawn as a square card whose plan click goes through
 * DatePlanAction.
 */
package app.pribedor.v2.presentation.dateplanner

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import app.pribedor.network.api.model.DateSlot
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.dateplanner.component.DateSlotSquareCard

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

class DateSlotItemContent(
    @JvmField val items: List<DateSlot>,
    @JvmField val customColors: CustomColors,
    @JvmField val navigator: DestinationsNavigator
): @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyGridItemScope, index: Int){
        // An index outside items throws, so the grid's item count must match the size of items.
        val dateSlot = items[index]
        DateSlotSquareCard(
            slot = dateSlot,
            customColors = customColors,
            modifier = Modifier.padding(PribedorSizes.smallPadding),
            onPlanClick = remember(navigator) {
                // Keyed only on navigator, so the same action instance survives recomposition
                // while the navigator is unchanged, and the card gets a stable callback.
                DatePlanAction(
                    navigator = navigator,
                )
            }
        )
    }
}
