/*
 * Tells the repository to load custom colors and then emits a single Unit. Collectors therefore
 * learn that loading has finished only after loadColors returns.
 */
package app.pribedor.v2.domain.usecase.customcolors

import app.pribedor.v2.data.repository.customcolors.CustomColorsRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LoadCustomColors @Inject constructor(
    internal val repository: CustomColorsRepository,
) : ReturnUseCase<Unit, Unit>() {

    override suspend fun execute(params: Unit): Flow<Unit> = flow {
        repository.loadColors()

        emit(Unit)
    }
}
