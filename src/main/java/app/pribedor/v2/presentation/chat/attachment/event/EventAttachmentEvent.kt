/*
 * Requests sent to the event attachment view model, which here means loading one calendar event by
 * id.
 */
package app.pribedor.v2.presentation.chat.attachment.event

import java.util.UUID

sealed class EventAttachmentEvent {
    data class LoadEvent(val eventId: UUID): EventAttachmentEvent()
}
