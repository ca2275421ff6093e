/*
 * Forwards a location search to the repository, passing the query text, optional country and
 * optional reference location unchanged and returning its result flow directly.
 */
package app.pribedor.v2.domain.usecase.location

import app.pribedor.v2.data.model.location.Location
import app.pribedor.v2.data.model.location.LocationSearchResult
import app.pribedor.v2.data.repository.location.LocationRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class SearchLocations @Inject constructor(
    internal val repository: LocationRepository,
) : ReturnUseCase<SearchLocations.Params, List<LocationSearchResult>>() {

    /**
     * Country and location may be null; they are passed by name, so their order cannot be
     * confused.
     */
    data class Params(
        val text: String,
        val country: String?,
        val location: Location?,
    )

    override suspend fun execute(params: Params): Flow<List<LocationSearchResult>> {
        return repository.search(
            text = params.text,
            country = params.country,
            location = params.location
        )
    }
}
