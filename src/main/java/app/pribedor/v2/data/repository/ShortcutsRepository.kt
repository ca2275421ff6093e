/*
 * Saves a list of shortcuts through ShortcutsService and returns the home screen section entries
 * it gives back.
 */
package app.pribedor.v2.data.repository

import app.pribedor.network.api.model.HomeScreenSectionEntry
import app.pribedor.network.api.model.Shortcut
import app.pribedor.v2.data.remote.shortcuts.ShortcutsService
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class ShortcutsRepository @Inject constructor(
    private val shortcutsService: ShortcutsService
) {
    suspend fun saveShortcuts(shortcuts: List<Shortcut>): List<HomeScreenSectionEntry> {
        // Suspends until the service flow emits its first value; any later emissions are ignored.
        return shortcutsService.saveShortcuts(shortcuts).first()
    }
}
