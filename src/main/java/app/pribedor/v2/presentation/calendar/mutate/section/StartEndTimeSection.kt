/*
 * Renders the editing controls for an event's all-day flag, start time, end time and timezone,
 * plus the screen that picks the timezone. The section keeps no state of its own: each control
 * builds a changed copy of the given event and passes it to setEvent, so the caller must store
 * that copy and recompose with it. Moving the start keeps the event's length, and all-day mode
 * snaps times to day boundaries. The timezone field opens a search screen, where
 * EventTimezoneSearchRoot writes the chosen zone name into the view model's mutating event and
 * goes back.
 */
package app.pribedor.v2.presentation.calendar.mutate.section

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.pribedor.R
import app.pribedor.extensions.toCalendarEvent
import app.pribedor.network.api.model.CalendarEvent
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.data.model.timezone.TimezoneLocationData
import app.pribedor.v2.ext.displayNameWithOffset
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.calendar.mutate.MutateCalendarEventEvent
import app.pribedor.v2.presentation.calendar.mutate.MutateCalendarEventViewModel
import app.pribedor.v2.presentation.calendar.mutate.MutateCalendarEventViewState
import app.pribedor.v2.presentation.components.PribedorChevronInputField
import app.pribedor.v2.presentation.components.PribedorDateTimePicker
import app.pribedor.v2.presentation.components.PribedorDivider
import app.pribedor.v2.presentation.components.PribedorInputGroup
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.PribedorSwitch
import app.pribedor.v2.presentation.components.feature.WithFeatureToggle
import app.pribedor.v2.presentation.components.timezone.TimezoneSearchRoot
import app.pribedor.v2.presentation.components.timezone.TimezoneSearchViewModel
import app.pribedor.v2.presentation.ext.atEndOfDay
import app.pribedor.v2.presentation.ext.toOffsetDateTime
import app.pribedor.v2.presentation.ext.toSystemZoneLocalDateTime
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.previewstubs.CalendarEventStubs

import com.ramcosta.composedestinations.generated.destinations.EventTimezoneSearchRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator

import java.time.Duration

/**
 * Callbacks are remembered against event, tzData and setEvent, so each new event value gives fresh
 * lambdas that copy the current event rather than an old one.
 */
@Composable
fun StartEndTimeSection(
    event: CalendarEvent,
    tzData: TimezoneLocationData?,
    setEvent: (CalendarEvent) -> Unit,
    navigator: DestinationsNavigator,
    modifier: Modifier = Modifier,
    previewMode: Boolean = false
) {
    PribedorInputGroup(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = PribedorSizes.padding)
    ) {
        // Toggling only flips allDay; the stored times are not snapped here, only when one of the
        // pickers below next changes.
        PribedorSwitch(
            modifier = Modifier.fillMaxWidth(),
            checked = event.allDay,
            onCheckedChange = remember(setEvent, event) {
                { setEvent(event.copy(allDay = it)) }
            },
            padding = PaddingValues(0.dp),
            label = stringResource(R.string.all_day)
        )
        PribedorDivider(thickness = 0.dp)
        PribedorDateTimePicker(
            modifier = Modifier,
            value = event.startTime.toSystemZoneLocalDateTime(),
            label = stringResource(R.string.starts),
            withTime = !event.allDay,
            contentPadding = PaddingValues(0.dp, PribedorSizes.smallPadding),
            onChange = remember(event, tzData, setEvent) {
                {
                    // The length is taken from the old start and end before either is replaced, so
                    // moving a 9:00–10:00 event's start to 11:00 gives an end of 12:00.
                    val difference = Duration.between(event.startTime, event.endTime)
                    var endTime = it.plus(difference).toOffsetDateTime(tzData?.tz)
                    // For all-day events the start snaps to midnight of the picked date, but the
                    // end below is derived from the unsnapped picked value plus the old length.
                    val startTime = if (event.allDay) it.toLocalDate().atStartOfDay()
                    else it
                    // The shifted end is then snapped to the end of its own day, so an all-day
                    // event on day D moved to day D+2 ends at the end of day D+2.
                    if (event.allDay) endTime = endTime.toLocalDate().atEndOfDay()
                        .toOffsetDateTime(tzData?.tz)
                    // Start and end go out in one copy, so the caller sees a single update with
                    // both times.
                    setEvent(event.copy(startTime = startTime.toOffsetDateTime(tzData?.tz), endTime = endTime))
                }
            }
        )
        PribedorDivider(thickness = 0.dp)
        PribedorDateTimePicker(
            value = event.endTime.toSystemZoneLocalDateTime(),
            label = stringResource(R.string.ends),
            withTime = !event.allDay,
            contentPadding = PaddingValues(0.dp, PribedorSizes.smallPadding),
            onChange = remember(setEvent, event, tzData) {
                {
                    // Only the end changes here; the start and the length used by the start picker
                    // are left as they are.
                    var endTime = it
                    // In all-day mode any picked time is replaced by the end of the chosen day.
                    if (event.allDay) endTime = endTime.toLocalDate().atEndOfDay()
                    setEvent(event.copy(endTime = endTime.toOffsetDateTime(tzData?.tz)))
                }
            }
        )
        PribedorDivider(thickness = 0.dp)
        // Wrapped in a lambda so the same field can be shown either directly or inside the feature
        // toggle below.
        val item: @Composable () -> Unit = {
            PribedorChevronInputField(
                modifier = Modifier,
                label = stringResource(R.string.timezone),
                onClick = remember(navigator) {
                    { navigator.navigate(EventTimezoneSearchRootDestination) }
                },
                padding = PaddingValues(0.dp, PribedorSizes.smallPadding)
            ) {
                // Shows "-" when no timezone data is available.
                Text(tzData?.displayNameWithOffset() ?: "-")
            }
        }
        // Preview mode shows the timezone field without checking the feature toggle
        if (previewMode) item()
        else WithFeatureToggle("ANDROID_MODIFY_EVENT_TIMEZONE") { item() }
    }
}

@Composable
fun EventTimezoneSearchRoot(
    navigator: DestinationsNavigator,
    viewModel: MutateCalendarEventViewModel,
    timezoneSearchViewModel: TimezoneSearchViewModel
) {
    // The state may be something other than Data, in which case data is null, no zone is marked as
    // selected and picks are ignored.
    val state by viewModel.uiState.collectAsState()
    val data = (state as? BaseViewState.Data<MutateCalendarEventViewState>)?.value
    TimezoneSearchRoot(
        selectedTimezone = data?.mutatingEventTzData,
        onTimezoneSelect = remember(data, viewModel, navigator) {
            { tzData ->
                data?.mutatingEvent?.let {
                    // Only the timezone name is copied into the event; the times keep their
                    // values, and the screen goes back only when there is a mutating event.
                    viewModel.onTriggerEvent(MutateCalendarEventEvent.SetMutatingEvent(
                        it.copy(timezone = tzData.timeZoneName))
                    )
                    navigator.navigateBack()
                }
            }
        },
        viewModel = timezoneSearchViewModel,
        navigator = navigator
    )
}

@Preview
@Composable
private fun PreviewStartEndTimeSection() {
    PribedorTheme {
        // The event is held in local state so that setEvent in the preview recomposes the section
        // with the edited copy.
        var event by remember {
            mutableStateOf(CalendarEventStubs.soulBar.toCalendarEvent())
        }
        StartEndTimeSection(
            event = event,
            tzData = null,
            setEvent = { event = it },
            navigator = EmptyDestinationsNavigator,
            previewMode = true
        )
    }
}
