package app.pribedor.v2.domain.usecase.preferences

import app.pribedor.v2.data.model.preference.ThemePreference
import app.pribedor.v2.data.repository.preferences.PreferencesRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SetThemePreference @Inject constructor(
    internal val repository: PreferencesRepository
) : ReturnUseCase<SetThemePreference.Params, String>() {

    override suspend fun execute(params: Params): Flow<String> {
        // Nothing is written until the returned flow is collected. It emits the saved
        // preference's name once the write is done.
        return flow {
            repository.setThemePreference(params.themePreference)
            emit(params.themePreference.name)
        }
    }

    data class Params(val themePreference: ThemePreference)
}
