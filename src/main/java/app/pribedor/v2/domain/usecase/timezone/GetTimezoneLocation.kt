/*
 * Looks up one timezone location by matching the requested id against each entry's timeZoneName in
 * the repository's full list. The result is emitted once through a flow.
 */
package app.pribedor.v2.domain.usecase.timezone

import app.pribedor.v2.data.model.timezone.TimezoneLocationData
import app.pribedor.v2.data.repository.timezone.TimezoneRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class GetTimezoneLocation
@Inject
constructor(internal var repository: TimezoneRepository) :
    ReturnUseCase<GetTimezoneLocation.Params, TimezoneLocationData>() {

    data class Params(val id: String)

    override suspend fun execute(params: Params): Flow<TimezoneLocationData> = flow {
        val list = repository.locationData()
        /**
         * firstOrNull returns the first match, so if names repeat, the entry that comes first in
         * the repository's list wins.
         */
        val data = list.firstOrNull { it.timeZoneName == params.id }

        /**
         * When nothing matches, the error is logged and a fallback built from the id is emitted,
         * so the flow still emits one value rather than completing empty.
         */
        if (data == null) {
            Timber.tag("GetTimezoneLocation")
                .e(RuntimeException("failed to load timezone location ${params.id}"), "failed to find timezone location for [${params.id}]")
            // Fall back to a location built from the requested id
            emit(TimezoneLocationData(params.id, "", params.id))
        } else {
            emit(data)
        }
    }
}
