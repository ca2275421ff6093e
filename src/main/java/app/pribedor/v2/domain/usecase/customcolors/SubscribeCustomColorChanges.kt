/*
 * Returns the repository's colorChanges flow as is, so every CustomColors value it emits reaches
 * collectors unchanged. This use case triggers no loading itself.
 */
package app.pribedor.v2.domain.usecase.customcolors

import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.repository.customcolors.CustomColorsRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class SubscribeCustomColorChanges @Inject constructor(
    internal val repository: CustomColorsRepository,
) : ReturnUseCase<Unit, CustomColors>() {

    override suspend fun execute(params: Unit): Flow<CustomColors> = repository.colorChanges()
}
