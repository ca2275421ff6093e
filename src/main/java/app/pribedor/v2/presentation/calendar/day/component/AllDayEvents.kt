/*
 * Shows a day's all-day events as a collapsible stack. At first only the first event is drawn,
 * with a count of the hidden ones beside it. Tapping it expands the list, and each entry then
 * passes its own event to onEventClicked. The expanded flag lives in remembered state. In this
 * code it is only ever set to true, so once expanded the list stays open for as long as this
 * composition keeps that state.
 */
package app.pribedor.v2.presentation.calendar.day.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.pribedor.R
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.data.model.calendar.CalendarDayItemType
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.presentation.previewstubs.CalendarEventStubs
import app.pribedor.v2.presentation.calendar.component.CalendarEventEntry
import app.pribedor.v2.presentation.ext.clickableSingle

import java.time.LocalDate

@Composable
fun AllDayEvents(
    events: List<CalendarDayItemType.Event>,
    onEventClicked: (UserCalendarEvent) -> Unit,
    currentDate: LocalDate,
    customColors: CustomColors,
    calendarDayHourHeight: Dp,
    modifier: Modifier = Modifier,
) {
    // An empty list draws nothing at all. Because remember sits inside this let, the expanded
    // state only exists while there is a first event.
    events.firstOrNull()?.let { firstEvent ->
        var expanded by remember { mutableStateOf(false) }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = modifier.fillMaxWidth(),
        ) {
            CalendarEventEntry(
                event = firstEvent.event,
                eventCategory = firstEvent.eventCategory,
                customColors = customColors,
                calendarDayHourHeight = calendarDayHourHeight,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableSingle(
                        onClick = {
                            // While collapsed with several events, the first tap only expands the list
                            if (
                                events.size == 1 ||
                                (events.size > 1 && expanded)
                            ) {
                                // This branch runs when there is a single event, or when the list
                                // is already expanded, so the first entry behaves like any other
                                // entry.
                                onEventClicked(firstEvent.event)
                            } else if (
                                events.size > 1 &&
                                !expanded
                            ) {
                                // Writing this state triggers recomposition, which drops the
                                // trailing count and renders the remaining entries below.
                                expanded = true
                            }
                        },
                    ),
                currentDate = currentDate,
                trailingText = if (events.size > 1 && !expanded) {
                    // With three events collapsed, events.size - 1 = 2 is passed as the format
                    // argument of plus_d_more.
                    stringResource(R.string.plus_d_more, events.size - 1)
                } else {
                    // No trailing label is shown for a lone event or once the list is expanded.
                    null
                },
            )

            // This uses the same size and expanded checks as the click handler, so the extra rows
            // appear exactly when a tap stops expanding.
            if (events.size > 1 && expanded) {
                // subList(1, size) skips the first event, which is already drawn above. With three
                // events it renders indices 1 and 2, each with a 1dp top gap.
                events.subList(1, events.size).forEach { event ->
                    CalendarEventEntry(
                        event = event.event,
                        eventCategory = event.eventCategory,
                        customColors = customColors,
                        calendarDayHourHeight = calendarDayHourHeight,
                        modifier = Modifier
                            .padding(top = 1.dp)
                            .fillMaxWidth()
                            .clickableSingle(onClick = { onEventClicked(event.event) }),
                        currentDate = currentDate,
                    )
                }
            }
        }
    }
}

/**
 * Two stub events with no category make the preview start in the collapsed state with one hidden
 * event, dated from the first stub's start time.
 */
@Preview
@Composable
private fun PreviewAllDayEvents() {
    PribedorTheme {
        AllDayEvents(
            events = listOf(CalendarDayItemType.Event(CalendarEventStubs.soulBar, null), CalendarDayItemType.Event(CalendarEventStubs.sharedEvent, null)),
            onEventClicked = {},
            currentDate = CalendarEventStubs.soulBar.startTime.toLocalDate(),
            customColors = defaultCustomColors,
            calendarDayHourHeight = 35.dp,
        )
    }
}
