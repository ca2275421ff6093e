/*
 * A sealed set of three argument-free events, so a when over them can be exhaustive.
 */
package app.pribedor.v2.presentation.invite

sealed class InvitePartnerEvent {
    object LoadInvite : InvitePartnerEvent()
    object SubscribeUserChanges : InvitePartnerEvent()
    object MarkInviteSent : InvitePartnerEvent()
}
