/*
 * Adds and removes a shortcut through the shortcuts view model and follows the change into the
 * backend store. After subscribing to both saved and available shortcuts, the test waits for
 * CALENDAR_MONTH_VIEW to be offered and adds it. It then waits until the stored user's _shortcuts
 * list holds exactly that iconType and the offer no longer lists it. Removing the single selected
 * shortcut must then leave the stored list empty.
 */
package app.pribedor.v2.presentation.more.shortcuts

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.pribedor.AppTestRunner
import app.pribedor.SignedInApp
import app.pribedor.network.api.model.IconType
import app.pribedor.v2.presentation.MainActivity
import app.pribedor.v2.presentation.framework.BaseViewState
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(AppTestRunner::class)
@Config(sdk = [35])
class ShortcutsSettingsViewModelTest {
    @get:Rule(order = 0) val app = SignedInApp()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    /**
     * Returns null until the state is Data, so the waits below keep polling while the state loads.
     */
    private fun state(vm: ShortcutsSettingsViewModel) = rule.waitForIdle().let {
        (vm.uiState.value as? BaseViewState.Data<ShortcutsSettingsViewState>)?.value
    }

    @Test
    fun anAddedShortcutIsSavedToHomeAndLeavesTheOffer() {
        app.signIn(rule)
        val vm = ViewModelProvider(rule.activity)[ShortcutsSettingsViewModel::class.java]
        vm.onTriggerEvent(ShortcutsSettingsEvent.SubscribeToSavedShortcutChanges(rule.activity.lifecycleScope))
        vm.onTriggerEvent(ShortcutsSettingsEvent.SubscribeToAvailableShortcutChanges(rule.activity.lifecycleScope))
        rule.waitUntil(20_000) { state(vm)?.availableShortcuts?.any { it.iconType == IconType.CALENDAR_MONTH_VIEW } == true }

        vm.onTriggerEvent(ShortcutsSettingsEvent.AddShortcut(state(vm)!!.availableShortcuts.first { it.iconType == IconType.CALENDAR_MONTH_VIEW }))
        val me = app.backend.store.users.values.first { it["email"] == "sam@mail.example" }
        // Reads iconType from each entry's nested shortcut map; gives null when _shortcuts is
        // absent, which never equals either expected list.
        fun saved() = (me["_shortcuts"] as List<*>?)?.map { ((it as Map<*, *>)["shortcut"] as Map<*, *>)["iconType"] }
        rule.waitUntil(20_000) { rule.waitForIdle(); saved() == listOf("CALENDAR_MONTH_VIEW") }
        // An added shortcut leaves the available list, so it cannot be offered twice.
        rule.waitUntil(20_000) { state(vm)!!.availableShortcuts.none { it.iconType == IconType.CALENDAR_MONTH_VIEW } }

        // single() requires exactly one selected shortcut at this point.
        vm.onTriggerEvent(ShortcutsSettingsEvent.RemoveShortcut(state(vm)!!.selectedShortcuts.single()))
        // An empty stored list passes this check, but a missing one does not.
        rule.waitUntil(20_000) { rule.waitForIdle(); saved() == emptyList<Any?>() }
    }
}
