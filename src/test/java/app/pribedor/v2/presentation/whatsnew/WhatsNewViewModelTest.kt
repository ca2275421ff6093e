/*
 * Checks that dismissing a what's-new entry marks it seen in the backend and that the next fetch
 * returns the following entry. Two entries are seeded in order. Each fetch uses a view model from
 * a new store, so no state carries over, and awaitData waits for a Data state that matches the
 * predicate.
 */
package app.pribedor.v2.presentation.whatsnew

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.pribedor.AppTestRunner
import app.pribedor.SignedInApp
import app.pribedor.awaitData
import app.pribedor.signInAccount
import app.pribedor.v2.presentation.MainActivity
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(AppTestRunner::class)
@Config(sdk = [35])
class WhatsNewViewModelTest {
    @get:Rule(order = 0) val app = SignedInApp()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    // A fresh screen each time it opens.
    private fun viewModel() = rule.activity.let {
        // A new ViewModelStore each call bypasses the activity's store, so every call builds a new
        // instance from the activity's factory and creation extras.
        ViewModelProvider(ViewModelStore(), it.defaultViewModelProviderFactory, it.defaultViewModelCreationExtras)[WhatsNewViewModel::class.java]
    }

    @Test
    fun aDismissedAnnouncementIsNotShownAgain() {
        app.signInAccount(rule)
        val store = app.backend.store
        synchronized(store) {
            // Order matters: the first entry is the one expected first, and the one checked for
            // "_seenBy".
            listOf("Shared wishlists", "Key dates").forEach { title ->
                store.whatsNew += mutableMapOf<String, Any?>(
                    "whatsNewId" to store.newId(), "title" to title, "description" to "New", "features" to listOf("One"),
                    "navigationButton" to mapOf("type" to "NAVIGATE_TO_SCREEN", "text" to "Open"),
                )
            }
        }
        val vm = viewModel()
        vm.onTriggerEvent(WhatsNewEvent.FetchWhatsNew)
        assertEquals("Shared wishlists", rule.awaitData(vm) { it.whatsNew != null }.whatsNew!!.title)

        vm.onTriggerEvent(WhatsNewEvent.Dismiss)
        rule.awaitData(vm) { it.whatsNew == null }
        // The UI clears before the store write lands, so this waits for the write; the second
        // fetch depends on it.
        rule.waitUntil(15_000) { synchronized(store) { store.whatsNew.first()["_seenBy"] != null } }

        // A new view model, so the next entry comes from the backend and not from the state
        // already held by vm.
        val next = viewModel().apply { onTriggerEvent(WhatsNewEvent.FetchWhatsNew) }
        assertEquals("Key dates", rule.awaitData(next) { it.whatsNew != null }.whatsNew!!.title)
    }
}
