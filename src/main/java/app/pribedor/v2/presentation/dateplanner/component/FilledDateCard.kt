package app.pribedor.v2.presentation.dateplanner.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.pribedor.network.api.model.DateSlot
import app.pribedor.network.api.model.UserCalendarEvent

/**
 * Card of a date slot that has its calendar event, drawn as a [DateMemoryEntry] of that event. A
 * slot without an event draws nothing.
 */
@Composable
fun FilledDateCard(
    calendarEvent: UserCalendarEvent?,
    slot: DateSlot,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    calendarEvent?.let { DateMemoryEntry(event = it, modifier = modifier, onTap = onClick) }
}

/** Card of a date memory; a tap runs [editMemoryAction]. */
@Composable
fun FilledDateCard(
    memory: UserCalendarEvent,
    modifier: Modifier = Modifier,
    editMemoryAction: () -> Unit,
) {
    DateMemoryEntry(event = memory, modifier = modifier, onTap = editMemoryAction)
}
