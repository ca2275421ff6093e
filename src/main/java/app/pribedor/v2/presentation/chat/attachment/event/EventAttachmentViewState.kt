/*
 * Calendar events loaded so far, keyed by event id, in a map that starts empty.
 */
package app.pribedor.v2.presentation.chat.attachment.event

import app.pribedor.network.api.model.UserCalendarEvent

import java.util.UUID

data class EventAttachmentViewState(
    val eventMap: MutableMap<UUID, UserCalendarEvent> = mutableMapOf()
)
