/*
 * Subscribes callers to theme preference changes by handing back the repository's own flow, so
 * what is emitted, when, and whether it completes all follow that flow.
 */
package app.pribedor.v2.domain.usecase.preferences

import app.pribedor.v2.data.model.preference.ThemePreference
import app.pribedor.v2.data.repository.preferences.PreferencesRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class SubscribeToThemePreferenceChanges @Inject constructor(
    internal val repository: PreferencesRepository
) : ReturnUseCase<Unit, ThemePreference>() {
    /**
     * The Unit params are ignored, and nothing is mapped or filtered on the way through.
     */
    override suspend fun execute(params: Unit): Flow<ThemePreference> =
        repository.subscribeToThemePreferenceChanges()
}
