/*
 * Drives the invite-partner screen, which starts as Loading and moves to Data once a user or an
 * invite has been stored. Each event starts its own coroutine, and every handler reads the current
 * data through dataStateOr, falling back to an empty InvitePartnerViewState. The user subscription
 * fills the user field. Loading an invite reads that user's partner name and stores the returned
 * invite. Marking the invite as sent needs the stored invite's id, so it relies on a prior
 * LoadInvite.
 */
package app.pribedor.v2.presentation.invite

import app.pribedor.network.api.model.UserInviteStatus
import app.pribedor.v2.data.model.user.partnerName
import app.pribedor.v2.domain.usecase.invite.CreateInvite
import app.pribedor.v2.domain.usecase.invite.UpdateInviteStatus
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import javax.inject.Inject

class InvitePartnerViewModel @Inject constructor(
    private val createInvite: CreateInvite,
    private val updateInviteStatus: UpdateInviteStatus,
    private val subscribeUserChanges: SubscribeUserChanges
) : MviViewModel<InvitePartnerViewState, BaseViewState<InvitePartnerViewState>, InvitePartnerEvent>(
    BaseViewState.Loading
) {
    override fun onTriggerEvent(eventType: InvitePartnerEvent) {
        when (eventType) {
            InvitePartnerEvent.SubscribeUserChanges -> subscribeToUserChanges()
            InvitePartnerEvent.LoadInvite -> onLoadInvite()
            InvitePartnerEvent.MarkInviteSent -> onMarkInviteSent()
        }
    }

    private fun subscribeToUserChanges() {
        safeLaunch {
            // collectLatest drops work on an older user when a newer one arrives. Copying the
            // current state keeps any invite that is already stored.
            subscribeUserChanges(Unit).collectLatest { user ->
                val current = dataStateOr(InvitePartnerViewState())
                setState(BaseViewState.Data(current.copy(user = user)))
            }
        }
    }

    private fun onLoadInvite() {
        safeLaunch {
            val user = dataStateOr(InvitePartnerViewState()).user
            // This is null when no user has arrived yet, and the null is passed on to
            // CreateInvite.Params unchanged.
            val partnerName = user?.partnerName()
            withContext(Dispatchers.IO) {
                call(createInvite(CreateInvite.Params(partnerName))) { invite ->
                    val current = dataStateOr(InvitePartnerViewState())
                    setState(BaseViewState.Data(current.copy(invite = invite)))
                }
            }
        }
    }

    private fun onMarkInviteSent() {
        safeLaunch {
            val inviteId = dataStateOr(InvitePartnerViewState()).invite?.inviteId
            // Only an invite that has already been created can be marked as sent
            if (inviteId != null) {
                withContext(Dispatchers.IO) {
                    // The success handler is empty, so the view state stays the same after the
                    // status update.
                    call(
                        updateInviteStatus(
                            UpdateInviteStatus.Params(
                                inviteId,
                                UserInviteStatus.SENT
                            )
                        )
                    ) { }
                }
            }
        }
    }
}
