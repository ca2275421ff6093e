/*
 * Walks the email-forwarding view model through adding, verifying and deleting an address, checked
 * against the backend store. Adding an address opens the verification sheet. The code is read
 * straight from the stored address's _code field, and verifying with it closes the sheet and marks
 * the address verified. StartDelete and ConfirmDelete are sent in that order, after which only the
 * account's own address remains and no delete confirmation is shown.
 */
package app.pribedor.v2.presentation.more.emailforwarding

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import app.pribedor.AppTestRunner
import app.pribedor.SignedInApp
import app.pribedor.v2.presentation.MainActivity
import app.pribedor.v2.presentation.framework.BaseViewState
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(AppTestRunner::class)
@Config(sdk = [35])
class EmailForwardingViewModelTest {
    @get:Rule(order = 0) val app = SignedInApp()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    /**
     * Reads the current state after idling; the cast throws if the state is anything other than
     * Data.
     */
    private fun state(vm: EmailForwardingViewModel) = rule.waitForIdle().let {
        (vm.uiState.value as BaseViewState.Data<EmailForwardingViewState>).value
    }

    /**
     * first throws NoSuchElementException when no stored address matches, and the cast assumes
     * _code holds a String.
     */
    private fun codeFor(address: String) = app.backend.store.emailAddresses.values.first { it["emailAddress"] == address }["_code"] as String

    @Test
    fun anAddedAddressIsVerifiedByItsCodeAndCanBeRemoved() {
        app.signIn(rule)
        val vm = ViewModelProvider(rule.activity)[EmailForwardingViewModel::class.java]
        vm.onTriggerEvent(EmailForwardingEvent.AddEmailAddress("work@mail.example"))
        // The verification sheet opening is the signal that the address, and so its code, now
        // exists in the store.
        rule.waitUntil(10_000) { state(vm).showVerificationBottomSheet }

        vm.onTriggerEvent(EmailForwardingEvent.VerifyEmailAddress(codeFor("work@mail.example"), "work@mail.example"))
        rule.waitUntil(10_000) { !state(vm).showVerificationBottomSheet }
        val added = state(vm).emailAddresses.single { it.emailAddress == "work@mail.example" }
        assertEquals(true, added.verified)

        vm.onTriggerEvent(EmailForwardingEvent.StartDelete(added))
        vm.onTriggerEvent(EmailForwardingEvent.ConfirmDeleteEmail)
        // A size of 1 means only the account's own address is left.
        rule.waitUntil(10_000) { state(vm).emailAddresses.size == 1 }
        assertEquals(listOf("sam@mail.example"), state(vm).emailAddresses.map { it.emailAddress })
        assertFalse(state(vm).showDeleteConfirmation)
    }
}
