/*
 * Wraps the repository's full timezone location list, unfiltered, in a cold flow that emits it
 * once; locationData is called again on each collection.
 */
package app.pribedor.v2.domain.usecase.timezone

import app.pribedor.v2.data.model.timezone.TimezoneLocationData
import app.pribedor.v2.data.repository.timezone.TimezoneRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LoadTimezoneLocationData
@Inject
constructor(internal var repository: TimezoneRepository) :
    ReturnUseCase<Unit, List<TimezoneLocationData>>() {

    override suspend fun execute(params: Unit): Flow<List<TimezoneLocationData>> = flow {
        emit(repository.locationData())
    }
}
