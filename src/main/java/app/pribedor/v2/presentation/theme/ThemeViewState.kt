/*
 * Theme view state whose preference defaults to System until one is set.
 */
package app.pribedor.v2.presentation.theme

import app.pribedor.v2.data.model.preference.ThemePreference

data class ThemeViewState(
    val themePreference: ThemePreference = ThemePreference.System
)
