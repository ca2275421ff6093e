/*
 * Holds the calendar event detail destination's arguments; both flags default to false.
 */
package com.ramcosta.composedestinations.generated.destinations

import java.util.UUID

public data class CalendarEventDetailRootDestinationNavArgs(
    public val eventId: UUID,
    public val confirm: Boolean = false,
    public val decline: Boolean = false,
)
