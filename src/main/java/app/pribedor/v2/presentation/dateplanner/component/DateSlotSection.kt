/*
 * Adds one bucket's section to a lazy list: a header item showing the bucket's label, then one row
 * per date slot. Each row gets the category of its calendar event, looked up by id. When
 * placeholders is true, the header and every row get a rounded placeholder overlay.
 */
package app.pribedor.v2.presentation.dateplanner.component

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.pribedor.network.api.model.DateSlot
import app.pribedor.network.api.model.UserCategory
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.dateplanner.DateSlotBucket
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.ext.label
import app.pribedor.v2.presentation.ext.placeholder

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import java.util.UUID

fun LazyListScope.DateSlotBucketSection(
    bucket: DateSlotBucket,
    slots: List<DateSlot>,
    categoriesById: Map<UUID, UserCategory>,
    placeholders: Boolean,
    navigator: DestinationsNavigator,
    customColors: CustomColors,
) {
    // An empty bucket adds no header either, so no heading appears with nothing under it.
    if (slots.isEmpty()) return

    // Compose needs item keys to be unique within one lazy list, so each bucket can be added at
    // most once per list.
    item(key = bucket) {
        Text(
            text = bucket.label(),
            modifier = Modifier
                .padding(horizontal = PribedorSizes.padding)
                .padding(top = PribedorSizes.padding)
                .padding(bottom = PribedorSizes.extraSmallPadding)
                .placeholder(
                    visible = placeholders,
                    shape = RoundedCornerShape(8.dp)
                ),
            style = pribedorTypography.displaySmall,
        )
    }
    // Slot rows have no keys, so the list tells them apart only by position within this section.
    items(slots.size) { index ->
        val dateSlot = slots.getOrNull(index)
        // Category is null when the slot, its calendar event or its categoryId is missing, or when
        // the id is not in categoriesById. DateSlotEntry then gets a null category.
        val category = dateSlot?.calendarEvent?.categoryId?.let { id ->
            categoriesById[id]
        }
        // The placeholder modifier comes after both paddings, so the overlay covers only the
        // padded-in entry area and not the gaps between rows.
        DateSlotEntry(
            slot = dateSlot,
            category = category,
            navigator = navigator,
            colors = customColors,
            modifier = Modifier
                .padding(horizontal = PribedorSizes.padding)
                .padding(bottom = PribedorSizes.smallPadding)
                .placeholder(
                    visible = placeholders,
                    shape = RoundedCornerShape(8.dp)
                ),
        )
    }
}
