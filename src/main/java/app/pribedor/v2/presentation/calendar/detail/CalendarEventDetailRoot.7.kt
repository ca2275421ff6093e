/*
 * Builds the read-only date rows of a calendar event detail screen from a nullable event and
 * nullable timezone location data. Each row is a labelled field. Optional rows appear only when
 * their source data exists. A null event still renders the time, duration and alert rows, passing
 * null text to them. Every row except the alert rows is followed by a zero-thickness divider, and
 * a hidden row also drops its divider.
 */
package app.pribedor.v2.presentation.calendar.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.pribedor.R
import app.pribedor.network.api.model.DurationUnit
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.data.model.recurrence.RecurrenceOption
import app.pribedor.v2.data.model.timezone.TimezoneLocationData
import app.pribedor.v2.ext.displayNameWithOffset
import app.pribedor.v2.presentation.components.PribedorDivider
import app.pribedor.v2.presentation.components.PribedorInputField
import app.pribedor.v2.presentation.components.PribedorReadOnlyField
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.ext.duration
import app.pribedor.v2.presentation.ext.format
import app.pribedor.v2.presentation.ext.label
import app.pribedor.v2.presentation.ext.labelForEvent
import app.pribedor.v2.presentation.ext.toZone

// Content of the date section of the calendar event detail screen: the time, timezone,
// duration and repeat rows, each followed by a divider, then the alert rows.
@Composable
private fun dateSectionContent(
    event: UserCalendarEvent?,
    data: TimezoneLocationData?,
) {
    PribedorReadOnlyField(
        label = stringResource(R.string.time),
        text = timeText(event),
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(vertical = PribedorSizes.padding)
    )
    PribedorDivider(thickness = 0.dp)
    // The timezone row and its divider need both the event and the location data; if either is
    // null, the row is skipped entirely.
    if (event != null && data != null) {
        PribedorInputField(
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.timezone),
            contentPadding = PaddingValues(vertical = PribedorSizes.padding)
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                Text(
                    text = data.displayNameWithOffset(),
                    color = grey,
                    textAlign = TextAlign.End,
                )
                // The event is copied with its start and end moved into the data's zone, so the
                // same timeText formatting shows the instant as local time there; a null result
                // shows "-".
                Text(
                    text = timeText(
                        event.copy(
                            startTime = event.startTime.toZone(data.tz.toZoneId()),
                            endTime = event.endTime.toZone(data.tz.toZoneId())
                        ),
                    ) ?: "-",
                    color = grey,
                    textAlign = TextAlign.End,
                    style = pribedorTypography.bodySmall
                )
            }
        }
        PribedorDivider(thickness = 0.dp)
    }
    // A null event gives null text here rather than a fallback string.
    PribedorReadOnlyField(
        label = stringResource(R.string.duration),
        text = event?.duration()?.format(),
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(vertical = PribedorSizes.padding)
    )
    PribedorDivider(thickness = 0.dp)
    // RecurrenceOption.fromRule maps the non-null rule to an option, and that option's label is
    // shown.
    if (event?.recurringRule != null) {
        PribedorReadOnlyField(
            label = stringResource(R.string.repeat),
            text = RecurrenceOption.fromRule(event.recurringRule).label(),
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(vertical = PribedorSizes.padding)
        )
        PribedorDivider(thickness = 0.dp)
    }
    // For a non-null event, an absent or empty reminder list falls back to the "none" string; for
    // a null event the text stays null.
    PribedorReadOnlyField(
        label = stringResource(R.string.alert),
        text = event?.let {
            it.alertReminders?.firstOrNull()?.labelForEvent()
                ?: stringResource(R.string.none)
        },
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(vertical = PribedorSizes.padding)
    )
    // The second alert row shows only when a reminder exists at index 1 and its unit is neither
    // null nor NONE. For example, a one-element reminder list gives getOrNull(1) as null, so the
    // row is hidden.
    if (
        event?.alertReminders?.getOrNull(1)?.unit != null &&
        event.alertReminders?.getOrNull(1)?.unit != DurationUnit.NONE
    ) {
        // The "none" fallback here applies only if labelForEvent itself returns null, because the
        // condition above already guarantees the reminder exists.
        PribedorReadOnlyField(
            label = stringResource(R.string.second_alert),
            text = event.alertReminders?.getOrNull(1)?.labelForEvent()
                ?: stringResource(R.string.none),
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(vertical = PribedorSizes.padding)
        )
    }
}
