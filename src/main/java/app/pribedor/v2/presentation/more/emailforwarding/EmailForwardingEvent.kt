/*
 * Declares a sealed, closed set of events, some carrying an email, an id, a code, an address
 * object or a coroutine scope, so a `when` over them can be exhaustive.
 */
package app.pribedor.v2.presentation.more.emailforwarding

import kotlinx.coroutines.CoroutineScope

sealed class EmailForwardingEvent {
    data object LoadEmailAddresses : EmailForwardingEvent()
    data object ClearVerification : EmailForwardingEvent()
    data object ClearVerificationError : EmailForwardingEvent()
    data class AddEmailAddress(val email: String) : EmailForwardingEvent()
    data class UpdateEmailAddress(val email: String) : EmailForwardingEvent()
    data class DeleteEmailAddress(val emailId: String) : EmailForwardingEvent()
    /**
     * Unlike DeleteEmailAddress, this event carries no id or address, so the email to delete must
     * come from state kept elsewhere.
     */
    data object ConfirmDeleteEmail : EmailForwardingEvent()
    data object CancelDeleteEmail : EmailForwardingEvent()
    data class ShowAddEmailBottomSheet(val show: Boolean) : EmailForwardingEvent()
    data class ShowVerificationBottomSheet(val show: Boolean) : EmailForwardingEvent()
    data class StartDelete(val emailAddress: AssociatedEmailAddress) : EmailForwardingEvent()

    /**
     * Starts verification of the given email address.
     */
    data class StartVerification(val emailAddress: String) : EmailForwardingEvent()

    /**
     * Carries both the code and the address, while HandleDeepLinkCode carries only a code.
     */
    data class VerifyEmailAddress(
        val code: String,
        val emailAddress: String
    ) : EmailForwardingEvent()

    /**
     * Carries a verification code received through a deep link.
     */
    data class HandleDeepLinkCode(val code: String) : EmailForwardingEvent()

    /**
     * Passes a live CoroutineScope as event data, so equality of two such events depends on that
     * scope.
     */
    data class SubscribeToEmailChanges(val scope: CoroutineScope) : EmailForwardingEvent()
}
