/*
 * Drives the email forwarding screen. onTriggerEvent routes each UI event to a handler that either
 * edits the screen state directly or launches one of four use cases, then folds the address lists
 * those use cases emit back into state. Every handler reads the current EmailForwardingViewState
 * through dataStateOr, with a fresh default state as fallback, and writes back a modified copy
 * wrapped in BaseViewState.Data. The bottom sheet flags, the selected address and the verification
 * error change together across the add, verify and delete flows. A verification code from a deep
 * link is either checked at once against an unverified address or held in pendingVerificationCode
 * until loadEmailAddresses brings in a list.
 */
package app.pribedor.v2.presentation.more.emailforwarding

import app.pribedor.v2.domain.usecase.emailforwarding.AddEmailAddress
import app.pribedor.v2.domain.usecase.emailforwarding.DeleteEmailAddress
import app.pribedor.v2.domain.usecase.emailforwarding.GetEmailAddresses
import app.pribedor.v2.domain.usecase.emailforwarding.VerifyEmailAddress
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

/**
 * Starts in the Data form with a default view state, so handlers can copy it before any load has
 * run.
 */
class EmailForwardingViewModel @Inject constructor(
    private val getEmailAddressesUseCase: GetEmailAddresses,
    private val addEmailAddressUseCase: AddEmailAddress,
    private val verifyEmailAddressUseCase: VerifyEmailAddress,
    private val deleteEmailAddressUseCase: DeleteEmailAddress,
) :
    MviViewModel<EmailForwardingViewState, BaseViewState<EmailForwardingViewState>, EmailForwardingEvent>(
        defaultState = BaseViewState.Data(EmailForwardingViewState()),
    ) {
    /**
     * Handlers that only touch state update it immediately. Handlers that call a use case do their
     * work inside safeLaunch and update state as each flow emits.
     */
    override fun onTriggerEvent(eventType: EmailForwardingEvent) {
        when (eventType) {
            EmailForwardingEvent.LoadEmailAddresses -> {
                loadEmailAddresses()
            }

            is EmailForwardingEvent.AddEmailAddress -> {
                addEmailAddress(eventType.email)
            }

            is EmailForwardingEvent.StartVerification -> {
                startVerification(eventType.emailAddress)
            }

            is EmailForwardingEvent.VerifyEmailAddress -> {
                verifyEmailAddress(eventType.code, eventType.emailAddress)
            }

            is EmailForwardingEvent.DeleteEmailAddress -> {
                deleteEmailAddress(eventType.emailId)
            }

            is EmailForwardingEvent.StartDelete -> {
                startDelete(eventType.emailAddress)
            }

            EmailForwardingEvent.ConfirmDeleteEmail -> {
                confirmDeleteEmail()
            }

            EmailForwardingEvent.CancelDeleteEmail -> {
                cancelDeleteEmail()
            }

            EmailForwardingEvent.ClearVerification -> {
                clearVerification()
            }

            is EmailForwardingEvent.ShowAddEmailBottomSheet -> {
                showAddEmailBottomSheet(eventType.show)
            }

            is EmailForwardingEvent.ShowVerificationBottomSheet -> {
                showVerificationBottomSheet(eventType.show)
            }

            is EmailForwardingEvent.UpdateEmailAddress -> {
                updateEmailAddress(eventType.email)
            }

            is EmailForwardingEvent.HandleDeepLinkCode -> {
                handleDeepLinkCode(eventType.code)
            }

            EmailForwardingEvent.ClearVerificationError -> {
                clearVerificationError()
            }

            is EmailForwardingEvent.SubscribeToEmailChanges -> {
                subscribeToEmailChanges(eventType.scope)
            }
        }
    }

    /**
     * The given scope is not used here, so subscribing just starts a load.
     */
    private fun subscribeToEmailChanges(scope: CoroutineScope) {
        loadEmailAddresses()
    }

    /**
     * Marks loading, then replaces the address list on each emission from the use case and clears
     * isLoading each time. State is re-read inside collect because other events may change it
     * between emissions.
     */
    private fun loadEmailAddresses() {
        safeLaunch {
            val currentState = dataStateOr(EmailForwardingViewState())
            setState(BaseViewState.Data(currentState.copy(isLoading = true)))
            try {
                getEmailAddressesUseCase(Unit).collect { emails ->
                    val currentState = dataStateOr(EmailForwardingViewState())
                    // The code is captured before the state write below clears it, so it is
                    // verified at most once even if the flow emits again. For example, code 123456
                    // stored while the list was empty, followed by an emission holding one
                    // verified and one unverified address, leads to verifyEmailAddress(123456, the
                    // unverified address).
                    val pendingCode = currentState.pendingVerificationCode
                    val unverifiedEmail = emails.find { !it.verified }
                    setState(
                        BaseViewState.Data(
                            currentState.copy(
                                emailAddresses = emails,
                                isLoading = false,
                                pendingVerificationCode = null,
                            ),
                        ),
                    )
                    // A code received through a deep link before the list was loaded
                    if (pendingCode != null && unverifiedEmail != null) {
                        verifyEmailAddress(pendingCode, unverifiedEmail.emailAddress)
                    }
                }
            } catch (_: Exception) {
                // A failed load only ends the loading indicator; the existing list and any pending
                // code are kept.
                val currentState = dataStateOr(EmailForwardingViewState())
                setState(BaseViewState.Data(currentState.copy(isLoading = false)))
            }
        }
    }

    private fun addEmailAddress(email: String) {
        safeLaunch {
            // Blank input is dropped with no state change and no use case call.
            if (email.isBlank()) return@safeLaunch
            val currentState = dataStateOr(EmailForwardingViewState())
            // The add sheet closes before the request runs, so it stays closed even if the request
            // fails.
            setState(
                BaseViewState.Data(
                    currentState.copy(
                        emailAddress = email,
                        showAddEmailBottomSheet = false,
                    ),
                ),
            )
            try {
                addEmailAddressUseCase(email).collect { emails ->
                    val currentState = dataStateOr(EmailForwardingViewState())
                    // Each emitted list replaces the current one and opens the verification sheet
                    // for the new address.
                    setState(
                        BaseViewState.Data(
                            currentState.copy(
                                emailAddresses = emails,
                                showVerificationBottomSheet = true,
                            ),
                        ),
                    )
                }
            } catch (_: Exception) {
                // Error handled silently, state remains unchanged
            }
        }
    }

    private fun startVerification(emailAddress: String) {
        val currentState = dataStateOr(EmailForwardingViewState())
        // This is null when the address is not in the loaded list, and selectedEmail is then
        // cleared.
        val email = currentState.emailAddresses.find { it.emailAddress == emailAddress }
        setState(
            BaseViewState.Data(
                currentState.copy(
                    emailAddress = emailAddress,
                    showAddEmailBottomSheet = false,
                    showVerificationBottomSheet = true,
                    selectedEmail = email,
                ),
            ),
        )
    }

    private fun verifyEmailAddress(code: String, emailAddress: String) {
        safeLaunch {
            // A blank code makes no call and leaves any earlier error in place.
            if (code.isBlank()) return@safeLaunch
            try {
                val params = VerifyEmailAddress.Params(code, emailAddress)
                // On success, the verification sheet closes and any error from an earlier attempt
                // is cleared.
                verifyEmailAddressUseCase(params).collect { emails ->
                    val currentState = dataStateOr(EmailForwardingViewState())
                    setState(
                        BaseViewState.Data(
                            currentState.copy(
                                emailAddresses = emails,
                                showVerificationBottomSheet = false,
                                verificationError = null,
                            ),
                        ),
                    )
                }
            } catch (_: Exception) {
                // Every exception from the use case, whatever its cause, shows the same
                // invalid-code message, and the sheet's visibility is left unchanged.
                val currentState = dataStateOr(EmailForwardingViewState())
                setState(
                    BaseViewState.Data(
                        currentState.copy(
                            verificationError = "Invalid verification code. Please try again.",
                        ),
                    ),
                )
            }
        }
    }

    /**
     * Closes the confirmation and drops the selection only after the use case emits. On failure,
     * both stay as they were.
     */
    private fun deleteEmailAddress(emailId: String) {
        safeLaunch {
            try {
                deleteEmailAddressUseCase(emailId).collect { emails ->
                    val currentState = dataStateOr(EmailForwardingViewState())
                    setState(
                        BaseViewState.Data(
                            currentState.copy(
                                emailAddresses = emails,
                                showDeleteConfirmation = false,
                                selectedEmail = null,
                            ),
                        ),
                    )
                }
            } catch (_: Exception) {
                // Error handled silently, state remains unchanged
            }
        }
    }

    /**
     * Only records which address to delete and shows the confirmation; nothing is removed until
     * confirmDeleteEmail runs.
     */
    private fun startDelete(emailAddress: AssociatedEmailAddress) {
        val currentState = dataStateOr(EmailForwardingViewState())
        setState(
            BaseViewState.Data(
                currentState.copy(
                    showDeleteConfirmation = true,
                    selectedEmail = emailAddress,
                ),
            ),
        )
    }

    private fun confirmDeleteEmail() {
        val currentState = dataStateOr(EmailForwardingViewState())
        // Without a selection, confirming does nothing. Deletion is keyed by the address id, not
        // its text.
        val email = currentState.selectedEmail ?: return
        deleteEmailAddress(email.id)
    }

    /**
     * Closes the dialog and drops the selection without calling any use case.
     */
    private fun cancelDeleteEmail() {
        val currentState = dataStateOr(EmailForwardingViewState())
        setState(
            BaseViewState.Data(
                currentState.copy(
                    showDeleteConfirmation = false,
                    selectedEmail = null,
                ),
            ),
        )
    }

    /**
     * Resets both sheets, the selection and the error in one write, leaving the address list and
     * the typed email unchanged.
     */
    private fun clearVerification() {
        val currentState = dataStateOr(EmailForwardingViewState())
        setState(
            BaseViewState.Data(
                currentState.copy(
                    showAddEmailBottomSheet = false,
                    showVerificationBottomSheet = false,
                    selectedEmail = null,
                    verificationError = null,
                ),
            ),
        )
    }

    /**
     * Opening the add sheet clears the typed address so the sheet starts empty; closing it keeps
     * whatever was typed.
     */
    private fun showAddEmailBottomSheet(show: Boolean) {
        val currentState = dataStateOr(EmailForwardingViewState())
        setState(
            BaseViewState.Data(
                currentState.copy(
                    showAddEmailBottomSheet = show,
                    emailAddress = if (show) "" else currentState.emailAddress,
                ),
            ),
        )
    }

    /**
     * Only toggles visibility; the selection and any error are kept.
     */
    private fun showVerificationBottomSheet(show: Boolean) {
        val currentState = dataStateOr(EmailForwardingViewState())
        setState(
            BaseViewState.Data(
                currentState.copy(
                    showVerificationBottomSheet = show,
                ),
            ),
        )
    }

    /**
     * Stores the typed text as it is. The only check happens later in addEmailAddress, which
     * rejects blank input.
     */
    private fun updateEmailAddress(email: String) {
        val currentState = dataStateOr(EmailForwardingViewState())
        setState(
            BaseViewState.Data(
                currentState.copy(
                    emailAddress = email,
                ),
            ),
        )
    }

    private fun clearVerificationError() {
        val currentState = dataStateOr(EmailForwardingViewState())
        setState(
            BaseViewState.Data(
                currentState.copy(
                    verificationError = null,
                ),
            ),
        )
    }

    /**
     * The code is stored not only before a load but also when the loaded list has no unverified
     * address. A later load then verifies it if an unverified address appears.
     */
    private fun handleDeepLinkCode(code: String) {
        val currentState = dataStateOr(EmailForwardingViewState())
        // Only the first unverified address in list order is tried, so when there are several, the
        // code goes to the earliest one.
        val unverifiedEmail = currentState.emailAddresses.find { !it.verified }
        if (unverifiedEmail != null) {
            verifyEmailAddress(code, unverifiedEmail.emailAddress)
            return
        }
        // Keep the code until the addresses are loaded
        setState(
            BaseViewState.Data(
                currentState.copy(
                    pendingVerificationCode = code,
                ),
            ),
        )
    }
}
