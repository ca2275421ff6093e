/*
 * Immutable state holding the shortcuts that can be added and those already chosen, both empty by
 * default.
 */
package app.pribedor.v2.presentation.more.shortcuts

import app.pribedor.network.api.model.Shortcut

data class ShortcutsSettingsViewState(
    val availableShortcuts: List<Shortcut> = emptyList(),
    val selectedShortcuts: List<Shortcut> = emptyList(),
)
