/*
 * Starts a load of home sections through the repository and reports only that each load step ran,
 * discarding the section data itself.
 */
package app.pribedor.v2.domain.usecase.home

import app.pribedor.v2.data.repository.home.HomeRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FetchHomeSections @Inject constructor(
    internal val repository: HomeRepository
) : ReturnUseCase<Unit, Unit>() {

    override suspend fun execute(params: Unit): Flow<Unit> {
        // The empty map lambda turns every emission into Unit, so callers see progress signals but
        // no sections.
        return repository.getSections().map {  }
    }
}
