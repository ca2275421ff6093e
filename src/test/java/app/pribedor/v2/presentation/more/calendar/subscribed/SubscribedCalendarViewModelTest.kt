/*
 * Runs two tests on the subscribed-calendar view model, reading its state through state(), which
 * returns null until the state is Data. The first test signs in, requests the subscription, and
 * checks that the ICS link's query string carries the id and password of the one subscription in
 * the backend store. The second test makes no signIn call and only checks that
 * hasSubscribedCalendar is false on a phone without the shared calendar.
 */
package app.pribedor.v2.presentation.more.calendar.subscribed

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
class SubscribedCalendarViewModelTest {
    @get:Rule(order = 0) val app = SignedInApp()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    private fun state(vm: SubscribedCalendarViewModel) = rule.waitForIdle().let { (vm.uiState.value as? BaseViewState.Data)?.value }

    @Test
    fun theSubscriptionLinkCarriesTheAccountsCalendarCredentials() {
        app.signIn(rule)
        val vm = ViewModelProvider(rule.activity)[SubscribedCalendarViewModel::class.java]
        vm.onTriggerEvent(SubscribedCalendarEvent.GetCalendarSubscription)
        rule.waitUntil(10_000) { state(vm)?.icsCalendarLink?.isNotEmpty() == true }

        // single() fails the test if the store holds no subscription or more than one.
        val subscription = app.backend.store.subscriptions.values.single()
        assertEquals(
            "username=${subscription["calendarSubscriptionId"]}&password=${subscription["password"]}",
            state(vm)!!.icsCalendarLink.substringAfter('?'),
        )
    }

    @Test
    fun aPhoneWithoutTheSharedCalendarShowsItAsNotAdded() {
        val vm = ViewModelProvider(rule.activity)[SubscribedCalendarViewModel::class.java]
        vm.onTriggerEvent(SubscribedCalendarEvent.CheckIfHasSubscribedCalendar)
        rule.waitUntil(5_000) { state(vm) != null }
        assertFalse(state(vm)!!.hasSubscribedCalendar)
    }
}
