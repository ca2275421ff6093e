/*
 * Checks the alerts feed for a partner's update. A notification from the partner is put in the
 * store. AlertsViewModel is subscribed and loaded, and must show the entry as unread. MarkAsRead
 * on AlertEntryViewModel must then flip it to read, both in the feed state and in the store's
 * notification map. Both view models come from the activity's ViewModelProvider, so they are
 * scoped to the running activity.
 */
package app.pribedor.v2.presentation.alerts

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.pribedor.AppTestRunner
import app.pribedor.SignedInApp
import app.pribedor.addPartner
import app.pribedor.signInAccount
import app.pribedor.v2.presentation.MainActivity
import app.pribedor.v2.presentation.alerts.components.AlertEntryEvent
import app.pribedor.v2.presentation.alerts.components.AlertEntryViewModel
import app.pribedor.v2.presentation.framework.BaseViewState
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(AppTestRunner::class)
@Config(sdk = [35])
class AlertsViewModelTest {
    @get:Rule(order = 0) val app = SignedInApp()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    /**
     * A getter, so each use reads app.backend.store at call time, after the rules have set it up,
     * not when the test instance is built.
     */
    private val store get() = app.backend.store

    @Test
    fun aPartnersUpdateShowsInTheFeedAndIsMarkedRead() {
        val me = app.signInAccount(rule)
        val partner = app.addPartner(me)
        synchronized(store) { store.notifyPartner(partner, "added a todo for you: \"Fix the tap\"") }

        // AlertsRoot: the feed subscribes, then loads.
        val vm = ViewModelProvider(rule.activity)[AlertsViewModel::class.java]
        // Waits for idle first. It yields null unless the state is Data.
        fun entries() = rule.waitForIdle().let { (vm.uiState.value as? BaseViewState.Data)?.value?.entries }
        // viewModelScope ties the subscription to the view model's own lifetime.
        vm.onTriggerEvent(AlertsEvent.SubscribeToAlertEntryChanges(vm.viewModelScope))
        vm.onTriggerEvent(AlertsEvent.LoadAlerts)
        // The expected text is the stored message with the partner's name in front, and the entry
        // must still be unread.
        rule.waitUntil(20_000) { entries()?.map { it.text to it.read } == listOf("Alex added a todo for you: \"Fix the tap\"" to false) }

        // AlertEntry marks an entry read when it is opened.
        ViewModelProvider(rule.activity)[AlertEntryViewModel::class.java]
            .onTriggerEvent(AlertEntryEvent.MarkAsRead(entries()!!.single().notificationEntryId))

        rule.waitUntil(20_000) { entries()?.single()?.read == true }
        // Checks the stored notification separately from the view model's state. single() fails if
        // the store holds any number of notifications other than one.
        rule.waitUntil(5_000) { synchronized(store) { store.notifications.values.single()["read"] } == true }
    }
}
