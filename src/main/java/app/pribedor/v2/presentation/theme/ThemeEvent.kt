/*
 * Events the theme view model acts on: a one-time preference read or a subscription to preference
 * changes.
 */
package app.pribedor.v2.presentation.theme

import kotlinx.coroutines.CoroutineScope

sealed class ThemeEvent {
    data object GetThemePreference : ThemeEvent()
    data class SubscribeToThemePreferenceChanges(val scope: CoroutineScope) : ThemeEvent()
}
