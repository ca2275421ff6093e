/*
 * Stores the theme preference through the DAO and announces each change on a shared flow. A write
 * reaches the DAO before the flow, so a subscriber reacting to it reads the new value from
 * themePreference(). The flow starts empty and only carries values set through this class.
 */
package app.pribedor.v2.data.repository.preferences

import app.pribedor.v2.data.local.preferences.PreferencesStateDao
import app.pribedor.v2.data.model.preference.ThemePreference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import javax.inject.Inject

class PreferencesRepository @Inject constructor(
    private val preferenceStateDao: PreferencesStateDao
) {

    /**
     * replay = 1 gives a new subscriber the latest change at once, and its cache is the basis for
     * the duplicate check.
     */
    private val themePreferenceChanges: MutableSharedFlow<ThemePreference> =
        MutableSharedFlow(replay = 1)

    suspend fun setThemePreference(preference: ThemePreference) {
        preferenceStateDao.updateThemePreference(preference)
        emitThemePreferenceChanges(preference)
    }

    /**
     * Reads the DAO directly, so it returns stored state even before any change has been emitted.
     */
    fun themePreference(): ThemePreference = preferenceStateDao.themePreference()

    fun subscribeToThemePreferenceChanges(): Flow<ThemePreference> = themePreferenceChanges

    // Skips the emission when the replayed value already equals the new setting.
    private suspend fun emitThemePreferenceChanges(setting: ThemePreference) {
        // On the first call the cache is empty, lastOrNull() is null, and the value is emitted.
        if (themePreferenceChanges.replayCache.lastOrNull() != setting) {
            themePreferenceChanges.emit(setting)
        }
    }
}
