package app.pribedor.v2.presentation.calendar.month.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
 * Draws one compact event entry in a month cell. A null event still produces an empty Column that
 * carries the modifier, so any size the caller sets is still applied.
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
        // Time and event name are both hidden, so the entry is a bare 16dp-high strip styled by
        // category and colors. The shadow is offset 2dp downward only.
        CalendarEventScheduleEntry(
            event = event,
            category = eventCategory,
            colors = customColors,
            modifier = modifier,
            shape = pribedorShapes.small,
            textStyle = pribedorTypography.labelSmall,
            shadowRadius = PribedorSizes.extraSmallPadding,
            shadowOffsetX = 0.dp,
            shadowOffsetY = 2.dp,
            height = 16.dp,
            showTime = false,
            showEventName = false,
        )
    }
}

@Composable
@Preview
private fun PreviewMonthEventEntry() {
    PribedorTheme {
        MonthEventEntry(
            event = CalendarEventStubs.sharedEvent,
            eventCategory = category1,
            customColors = defaultCustomColors.copy(shared = Color.Green),
        )
    }
}
