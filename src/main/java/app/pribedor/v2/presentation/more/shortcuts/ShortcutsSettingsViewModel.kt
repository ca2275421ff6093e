/*
 * Holds the shortcut settings screen state: which shortcuts are available and which are selected,
 * both kept in one ShortcutsSettingsViewState. onTriggerEvent sends each event to a handler. The
 * two subscriptions run in a scope the caller supplies and write incoming lists into the state.
 * Add, remove and reorder change the selected list in the state first, then persist that same list
 * through saveShortcuts.
 */
package app.pribedor.v2.presentation.more.shortcuts

import app.pribedor.network.api.model.Shortcut
import app.pribedor.v2.domain.usecase.shortcuts.SaveShortcuts
import app.pribedor.v2.domain.usecase.shortcuts.SubscribeAvailableShortcutChanges
import app.pribedor.v2.domain.usecase.shortcuts.SubscribeSavedShortcuts
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * The screen starts in Loading and only becomes Data once a subscription emits or the user edits
 * the selection.
 */
class ShortcutsSettingsViewModel @Inject constructor(
  private val subscribeAvailableShortcutChanges: SubscribeAvailableShortcutChanges,
  private val subscribeSavedShortcuts: SubscribeSavedShortcuts,
  private val saveShortcuts: SaveShortcuts,
) : MviViewModel<ShortcutsSettingsViewState, BaseViewState<ShortcutsSettingsViewState>, ShortcutsSettingsEvent>(
  BaseViewState.Loading,
) {

  override fun onTriggerEvent(eventType: ShortcutsSettingsEvent) = when (eventType) {
    is ShortcutsSettingsEvent.AddShortcut -> addShortcut(eventType.shortcut)
    is ShortcutsSettingsEvent.RemoveShortcut -> removeShortcut(eventType.shortcut)
    is ShortcutsSettingsEvent.ReorderShortcuts -> reorderShortcuts(eventType.shortcuts)
    is ShortcutsSettingsEvent.SubscribeToAvailableShortcutChanges -> onSubscribeToAvailableShortcutChanges(eventType.scope)
    is ShortcutsSettingsEvent.SubscribeToSavedShortcutChanges -> onSubscribeToSavedShortcutChanges(eventType.scope)
  }

  private fun onSubscribeToAvailableShortcutChanges(scope: CoroutineScope) {
    // Each emission replaces only availableShortcuts and copies the rest, so saved and available
    // lists can arrive in either order without overwriting each other.
    safeLaunch(scope) {
      subscribeAvailableShortcutChanges(Unit).call { shortcuts ->
        setState(
          BaseViewState.Data(
            dataStateOr(ShortcutsSettingsViewState()).copy(
              availableShortcuts = shortcuts,
            ),
          ),
        )
      }
    }
  }

  private fun onSubscribeToSavedShortcutChanges(scope: CoroutineScope) {
    // Mirrors the available subscription but fills selectedShortcuts, so the saved list from
    // storage overwrites whatever selection is in the state.
    safeLaunch(scope) {
      subscribeSavedShortcuts(Unit).call { shortcuts ->
        setState(
          BaseViewState.Data(
            dataStateOr(ShortcutsSettingsViewState()).copy(
              selectedShortcuts = shortcuts,
            ),
          ),
        )
      }
    }
  }

  private fun addShortcut(shortcut: Shortcut) {
    safeLaunch {
      val dataState = dataStateOr(ShortcutsSettingsViewState())
      // Appends with no duplicate check, so adding an already selected shortcut lists it twice;
      // with [A, B], adding C gives [A, B, C].
      val updated = dataState.selectedShortcuts + shortcut

      setState(
        BaseViewState.Data(
          dataState.copy(
            selectedShortcuts = updated,
          ),
        ),
      )

      // Persist even if the launching coroutine gets cancelled
      withContext(NonCancellable) {
        saveShortcuts(updated).collect()
      }
    }
  }

  private fun removeShortcut(shortcut: Shortcut) {
    safeLaunch {
      val dataState = dataStateOr(ShortcutsSettingsViewState())
      // Matches on shortcutId rather than equality, so every entry with that id is dropped; with
      // [A, B, A], removing A leaves [B].
      val updated = dataState.selectedShortcuts.filterNot {
        it.shortcutId == shortcut.shortcutId
      }

      setState(
        BaseViewState.Data(
          dataState.copy(
            selectedShortcuts = updated,
          ),
        ),
      )

      // Persists through call with an empty handler, so nothing from the save changes the state.
      saveShortcuts(updated).call { }
    }
  }

  private fun reorderShortcuts(shortcuts: List<Shortcut>) {
    safeLaunch {
      val dataState = dataStateOr(ShortcutsSettingsViewState())

      // The given list replaces the selection as a whole and is not checked against the current
      // one.
      setState(
        BaseViewState.Data(
          dataState.copy(
            selectedShortcuts = shortcuts,
          ),
        ),
      )

      // Persist even if the launching coroutine gets cancelled
      withContext(NonCancellable) {
        saveShortcuts(shortcuts).collect()
      }
    }
  }
}
