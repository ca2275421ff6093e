/*
 * Loads a calendar event by id through GetEvent when a LoadEvent arrives, and stores it in an
 * id-keyed map inside the Data state after starting from Loading.
 */
package app.pribedor.v2.presentation.chat.attachment.event

import app.pribedor.v2.domain.usecase.calevent.GetEvent
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel

import java.util.UUID

import javax.inject.Inject

class EventAttachmentViewModel @Inject constructor(
    private val getEvent: GetEvent
) : MviViewModel<EventAttachmentViewState, BaseViewState<EventAttachmentViewState>, EventAttachmentEvent>(
    BaseViewState.Loading
) {

    /**
     * The when has no else branch, so a new EventAttachmentEvent subtype will not compile until it
     * is handled here.
     */
    override fun onTriggerEvent(eventType: EventAttachmentEvent) = when (eventType) {
        is EventAttachmentEvent.LoadEvent -> onLoadEvent(eventType.eventId)
    }

    private fun onLoadEvent(eventId: UUID) {
        safeLaunch {
            call(
                getEvent(GetEvent.Params(eventId, true))
            ) { event ->
                // Add the loaded event to the current state's map, keyed by its id
                setState(BaseViewState.Data(dataStateOr(EventAttachmentViewState()).apply {
                    eventMap[eventId] = event
                }))
            }
        }
    }
}
