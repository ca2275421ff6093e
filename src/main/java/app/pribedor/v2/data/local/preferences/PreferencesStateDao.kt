/*
 * Keeps the app's theme choice in SharedPreferences through the Dao helpers, under one fixed key
 * that the companion also exposes to callers.
 */
package app.pribedor.v2.data.local.preferences

import android.content.SharedPreferences

import app.pribedor.v2.data.local.Dao
import app.pribedor.v2.data.model.preference.ThemePreference

import javax.inject.Inject

class PreferencesStateDao @Inject constructor(preferences: SharedPreferences) :
    Dao(preferences) {

    companion object {
        private const val THEME_PREFERENCE_ID = "THEME_PREFERENCE"
        fun getThemePreferenceId() = THEME_PREFERENCE_ID
    }

    fun updateThemePreference(preference: ThemePreference) {
        setString(THEME_PREFERENCE_ID, preference.toString())
    }

    fun themePreference(): ThemePreference {
        val entries = ThemePreference.entries.toTypedArray()
        // Compares the stored text with each entry's name in declaration order; a missing or
        // unmatched value yields System rather than an error.
        return entries.firstOrNull { it.name == getString(THEME_PREFERENCE_ID) }
            ?: ThemePreference.System
    }
}
