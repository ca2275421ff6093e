/*
 * Holds the calendar event sheet's four arguments, with defaults equal to those the destination
 * declares.
 */
package com.ramcosta.composedestinations.generated.destinations

import app.pribedor.network.api.model.CalendarEvent
import java.util.UUID

data class MutateCalendarEventRootDestinationNavArgs(
    val existingEventId: UUID? = null,
    val newEvent: CalendarEvent? = null,
    val dateMemory: Boolean = false,
    val isFromKeyDates: Boolean = false,
)
