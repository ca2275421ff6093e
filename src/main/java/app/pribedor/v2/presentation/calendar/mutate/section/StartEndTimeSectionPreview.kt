package app.pribedor.v2.presentation.calendar.mutate.section

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import app.pribedor.extensions.toCalendarEvent
import app.pribedor.v2.data.model.timezone.TimezoneLocationData
import app.pribedor.v2.presentation.previewstubs.CalendarEventStubs

import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator

/**
 * Renders the start and end time section from a stubbed calendar event and a fixed Auckland
 * timezone in preview mode. setEvent is a remembered no-op, so edits never change the shown event,
 * and the empty navigator ignores any navigation.
 */
val startEndTimeSectionPreview: @Composable () -> Unit = {
    val event = CalendarEventStubs.soulBar.toCalendarEvent()
    val timezoneLocationData = TimezoneLocationData(
        city = "Auckland",
        country = "New Zealand",
        timeZoneName = "Pacific/Auckland",
    )
    StartEndTimeSection(
        event = event,
        tzData = timezoneLocationData,
        setEvent = remember { {} },
        navigator = EmptyDestinationsNavigator,
        previewMode = true,
    )
}
