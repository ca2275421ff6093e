package app.pribedor.v2.presentation.calendar.mutate

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.pribedor.R
import app.pribedor.network.api.model.CalendarEvent
import app.pribedor.network.api.model.CalendarEventAlertReminder
import app.pribedor.network.api.model.DurationUnit
import app.pribedor.network.api.model.User
import app.pribedor.v2.data.model.user.partnerName
import app.pribedor.v2.presentation.calendar.component.InviteeEntry
import app.pribedor.v2.presentation.components.AlertReminderDropdown
import app.pribedor.v2.presentation.components.AlertReminderMode
import app.pribedor.v2.presentation.components.PribedorChevronInputField
import app.pribedor.v2.presentation.components.PribedorDivider
import app.pribedor.v2.presentation.components.PribedorInputGroup
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.PribedorSwitch
import com.ramcosta.composedestinations.generated.destinations.EventInviteesRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

// Composables that draw the key-date, invitees and alert-reminder sections of the event editor.

// Key Date / Countdown toggles
// -----------------------------------------------------------------------------

@Composable
private fun KeyDateSection(
    event: CalendarEvent,
    setEvent: (CalendarEvent) -> Unit,
    showKeyDateOption: Boolean,
    showCountdownOption: Boolean,
) {
    PribedorInputGroup(
        Modifier
            .fillMaxWidth()
            .padding(bottom = PribedorSizes.padding),
        PaddingValues(horizontal = PribedorSizes.padding, vertical = 0.dp),
    ) {
        if (showKeyDateOption) {
            // Keyed on event as well as setEvent, because the lambda copies the event it captured.
            // An old capture would undo the other fields changed since then.
            val onKeyDateChange = remember(setEvent, event) {
                { keyDate: Boolean -> setEvent(event.copy(keyDate = keyDate)) }
            }
            PribedorSwitch(
                checked = event.keyDate,
                onCheckedChange = onKeyDateChange,
                modifier = Modifier.fillMaxWidth(),
                padding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
                label = stringResource(R.string.key_date),
            )
        }
        // Divider only between the two toggles when both are shown
        if (showKeyDateOption && showCountdownOption) {
            PribedorDivider(thickness = 0.dp)
        }
        if (showCountdownOption) {
            // Same keying as the key-date callback, for the same reason.
            val onCountdownChange = remember(setEvent, event) {
                { countdown: Boolean -> setEvent(event.copy(countdown = countdown)) }
            }
            PribedorSwitch(
                checked = event.countdown,
                onCheckedChange = onCountdownChange,
                modifier = Modifier.fillMaxWidth(),
                padding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
                label = stringResource(R.string.countdown_on_home_screen),
            )
        }
    }
}

// -----------------------------------------------------------------------------
// Invitees
// -----------------------------------------------------------------------------

@Composable
private fun InviteesSection(
    user: User?,
    event: CalendarEvent,
    navigator: DestinationsNavigator,
) {
    val openInvitees = remember(navigator) { { navigator.navigate(EventInviteesRootDestination) } }
    PribedorChevronInputField(
        label = stringResource(R.string.invitees),
        onClick = openInvitees,
        modifier = Modifier.padding(bottom = PribedorSizes.padding),
        padding = PaddingValues(PribedorSizes.padding, PribedorSizes.smallPadding),
    ) {
        // Without a signed-in user no attendee entries are drawn, since each entry needs the user
        // and partner ids.
        user?.let {
            event.eventAttendees.forEach { attendee ->
                InviteeEntry(
                    eventAttendee = attendee,
                    userId = it.userId,
                    partnerId = it.partner?.userId,
                    partnerName = it.partnerName(),
                    modifier = Modifier.width(120.dp),
                )
            }
        }
    }
}

// -----------------------------------------------------------------------------
// Alerts
// -----------------------------------------------------------------------------

@Composable
private fun AlertRemindersSection(event: CalendarEvent, setEvent: (CalendarEvent) -> Unit) {
    val reminders = event.alertReminders

    // Alert (first reminder, default = 10 minutes)
    val firstReminder = reminders?.firstOrNull() ?: DefaultReminder
    // The default shown above is not written into the event until the user picks a value. The
    // callback is keyed on event so the copy starts from the latest state and other edits are not
    // lost.
    val onFirstChange = remember(event, setEvent) {
        { reminder: CalendarEventAlertReminder ->
            val list = event.alertReminders?.toMutableList() ?: mutableListOf()
            // Replaces only index 0, so an existing second reminder keeps its place. An empty or
            // null list gets the reminder as its single entry.
            if (list.isNotEmpty()) list[0] = reminder else list.add(reminder)
            setEvent(event.copy(alertReminders = list))
        }
    }
    AlertReminderDropdown(
        alertReminder = firstReminder,
        label = stringResource(R.string.alert),
        onReminderChange = onFirstChange,
        modifier = Modifier.padding(bottom = PribedorSizes.padding),
        mode = AlertReminderMode.EVENT,
    )

    // Second alert (index 1)
    val secondReminder = reminders?.getOrNull(1)
    val onSecondChange = remember(event, setEvent) {
        { reminder: CalendarEventAlertReminder ->
            val list = event.alertReminders?.toMutableList() ?: mutableListOf()
            // Pads the list up to two entries first, so choosing a second alert on an event with
            // no reminders also stores the 10-minute default at index 0. That matches what the
            // first dropdown was already showing.
            while (list.size < 2) list.add(DefaultReminder)
            list[1] = reminder
            setEvent(event.copy(alertReminders = list))
        }
    }
    // secondReminder is null when the event has fewer than two reminders.
    AlertReminderDropdown(
        alertReminder = secondReminder,
        label = stringResource(R.string.second_alert),
        onReminderChange = onSecondChange,
        modifier = Modifier.padding(bottom = PribedorSizes.padding),
        mode = AlertReminderMode.EVENT,
    )
}

/**
 * Ten minutes, used as the first alert's fallback and as padding at index 0.
 */
private val DefaultReminder = CalendarEventAlertReminder(
    duration = 10,
    durationUnit = DurationUnit.MINUTE,
)
