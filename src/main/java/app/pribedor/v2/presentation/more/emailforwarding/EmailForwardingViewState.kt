/*
 * Immutable state of the email-forwarding screen: listed addresses, loading flag, typed address
 * and which sheet or dialog is open.
 */
package app.pribedor.v2.presentation.more.emailforwarding

/**
 * Defaults give an idle screen with nothing selected.
 */
data class EmailForwardingViewState(
    val emailAddresses: List<AssociatedEmailAddress> = emptyList(),
    val isLoading: Boolean = false,
    val emailAddress: String = "",
    val showAddEmailBottomSheet: Boolean = false,
    val showVerificationBottomSheet: Boolean = false,
    val showDeleteConfirmation: Boolean = false,
    val selectedEmail: AssociatedEmailAddress? = null,
    val pendingVerificationCode: String? = null,
    val verificationError: String? = null
)
