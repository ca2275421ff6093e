/*
 * Renders one event as a compact strip inside a month-calendar day cell, or as an empty column
 * when there is no event. MonthEventEntry hands all drawing to CalendarEventScheduleEntry. It
 * forwards the category and custom colors unchanged and fixes the small shape, the small label
 * typography and the height itself. The preview shows the entry for a stub shared event.
 */
package app.pribedor.v2.presentation.calendar.month.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.network.api.model.UserCategory
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.presentation.calendar.component.CalendarEventScheduleEntry
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.previewstubs.CalendarEventStubs

/**
 * The event is nullable so a caller can fill a slot that may have nothing in it, and eventCategory
 * may be null as well since it is only passed through. The caller's modifier is applied in both
 * branches, so any size the cell imposes also holds for the empty placeholder.
 */
@Composable
fun MonthEventEntry(
    event: UserCalendarEvent?,
    eventCategory: UserCategory?,
    customColors: CustomColors,
    modifier: Modifier = Modifier,
) {
    if (event == null) {
        // Empty placeholder keeps the layout slot when there is no event
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {}
    } else {
        // Time, icon and image are hidden, so the entry is a 16dp-high strip styled by category
        // and colors.
        CalendarEventScheduleEntry(
            event = event,
            eventCategory = eventCategory,
            customColors = customColors,
            modifier = modifier.height(16.dp),
            shape = pribedorShapes.small,
            textStyle = pribedorTypography.labelSmall,
            withStartTime = false,
            withDateIcon = false,
            withImage = false,
        )
    }
}

@Composable
@Preview
private fun PreviewMonthEventEntry() {
    // The preview gives no category and changes only the shared color, to green, so the stub
    // shared event is drawn with that palette.
    PribedorTheme {
        MonthEventEntry(
            event = CalendarEventStubs.sharedEvent,
            eventCategory = null,
            customColors = defaultCustomColors.copy(shared = Color.Green),
        )
    }
}
