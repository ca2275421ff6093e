/*
 * Exposes the saved theme preference as a cold flow that, on each collection, calls the
 * repository's suspending read and emits that one value before completing.
 */
package app.pribedor.v2.domain.usecase.preferences

import app.pribedor.v2.data.model.preference.ThemePreference
import app.pribedor.v2.data.repository.preferences.PreferencesRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetThemePreference @Inject constructor(
    internal val repository: PreferencesRepository
) : ReturnUseCase<Unit, ThemePreference>() {
    override suspend fun execute(params: Unit): Flow<ThemePreference> = flow {
        emit(repository.themePreference())
    }
}
