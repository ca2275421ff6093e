/*
 * Sealed set of actions for the shortcut settings: add, remove or reorder shortcuts, or start
 * collecting available or saved shortcut changes in a coroutine scope the caller supplies.
 */
package app.pribedor.v2.presentation.more.shortcuts

import app.pribedor.network.api.model.Shortcut
import kotlinx.coroutines.CoroutineScope

sealed class ShortcutsSettingsEvent {
    data class AddShortcut(val shortcut: Shortcut) : ShortcutsSettingsEvent()

    data class RemoveShortcut(val shortcut: Shortcut) : ShortcutsSettingsEvent()

    data class ReorderShortcuts(val shortcuts: List<Shortcut>) : ShortcutsSettingsEvent()

    data class SubscribeToAvailableShortcutChanges(val scope: CoroutineScope) : ShortcutsSettingsEvent()

    data class SubscribeToSavedShortcutChanges(val scope: CoroutineScope) : ShortcutsSettingsEvent()
}
