/*
 * Drives the what's-new screen: a fetch event loads the items and keeps only the first in state,
 * and a dismiss event clears it from state and marks it seen.
 */
package app.pribedor.v2.presentation.whatsnew

import app.pribedor.v2.domain.usecase.whatsnew.FetchWhatsNew
import app.pribedor.v2.domain.usecase.whatsnew.MarkWhatsNewSeen
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.ErrorHandler
import app.pribedor.v2.presentation.framework.MviViewModel

import javax.inject.Inject

class WhatsNewViewModel @Inject constructor(
    private val fetchWhatsNew: FetchWhatsNew,
    private val markWhatsNewSeen: MarkWhatsNewSeen
) : MviViewModel<WhatsNewViewState, BaseViewState<WhatsNewViewState>, WhatsNewEvent>(
    BaseViewState.Data(WhatsNewViewState())
) {
    override fun onTriggerEvent(eventType: WhatsNewEvent) {
        when (eventType) {
            is WhatsNewEvent.FetchWhatsNew -> onFetchWhatsNew()
            is WhatsNewEvent.Dismiss -> onDismiss()
        }
    }

    private fun onFetchWhatsNew() {
        safeLaunch {
            // Only the first list entry is kept, so an empty list stores null.
            call(fetchWhatsNew(Unit), ErrorHandler.Ignore) { whatsNewList ->
                val whatsNew = whatsNewList.firstOrNull()
                dataStateOr(WhatsNewViewState())
                    .let { setState(BaseViewState.Data(it.copy(whatsNew = whatsNew))) }
            }
        }
    }

    private fun onDismiss() {
        safeLaunch {
            // With no current item, or an item without an id, dismiss returns early and leaves the
            // state unchanged.
            val whatsNew = dataStateOr(WhatsNewViewState()).whatsNew ?: return@safeLaunch
            val whatsNewId = whatsNew.whatsNewId ?: return@safeLaunch
            // The state is cleared before the item is marked seen, so clearing does not wait on
            // that call.
            dataStateOr(WhatsNewViewState())
                .let { setState(BaseViewState.Data(it.copy(whatsNew = null))) }
            markWhatsNewSeen(whatsNewId)
        }
    }
}
