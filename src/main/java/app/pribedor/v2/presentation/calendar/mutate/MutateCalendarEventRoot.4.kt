package app.pribedor.v2.presentation.calendar.mutate

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.pribedor.R
import app.pribedor.network.api.model.CalendarEvent
import app.pribedor.network.api.model.CalendarEventType
import app.pribedor.network.api.model.UserCalendarEvent

// Helpers that pick the title text for the mutate screen: the title for an event being
// created or edited, the edit title, the new-event title and the delete title, plus the
// check for special dates.

@Composable
private fun getEventTitle(
    existingEvent: UserCalendarEvent?,
    mutatingEvent: CalendarEvent?,
    dateMemory: Boolean,
) =
    when {
        // With no event at all, the title is empty rather than a default.
        existingEvent == null && mutatingEvent == null -> ""
        // Comes before the edit title, so an existing event in date-memory mode never shows an
        // edit title. dateMemory has no effect when only mutatingEvent is set.
        existingEvent != null && dateMemory -> stringResource(R.string.date_memory)
        existingEvent != null -> getEditEventTitle(existingEvent)
        // Checked before the shared flag, so a shared birthday or anniversary gets its own new
        // title rather than the shared-event title.
        mutatingEvent?.eventType?.isSpecialDate() == true -> {
            getNewEventTitle(mutatingEvent.eventType)
        }
        mutatingEvent?.shared == true -> stringResource(R.string.new_shared_event)
        else -> stringResource(R.string.new_event)
    }

@Composable
private fun getEditEventTitle(event: UserCalendarEvent) =
    when (event.eventType) {
        CalendarEventType.BIRTHDAY -> stringResource(R.string.edit_birthday)
        CalendarEventType.ANNIVERSARY -> stringResource(R.string.edit_anniversary)
        else -> stringResource(R.string.edit)
    }

@Composable
private fun getNewEventTitle(type: CalendarEventType) =
    when (type) {
        CalendarEventType.BIRTHDAY -> stringResource(R.string.new_birthday)
        CalendarEventType.ANNIVERSARY -> stringResource(R.string.new_anniversary)
        else -> stringResource(R.string.new_event)
    }

@Composable
private fun getDeleteEventTitle(type: CalendarEventType) =
    when (type) {
        CalendarEventType.BIRTHDAY -> stringResource(R.string.delete_birthday)
        CalendarEventType.ANNIVERSARY -> stringResource(R.string.delete_anniversary)
        else -> stringResource(R.string.delete_event)
    }

/**
 * Lists the same two types the title helpers handle. Any other type gets their generic titles.
 */
fun CalendarEventType.isSpecialDate() =
    listOf(
        CalendarEventType.BIRTHDAY,
        CalendarEventType.ANNIVERSARY,
    ).contains(this)
