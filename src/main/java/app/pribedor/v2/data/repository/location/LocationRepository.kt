/*
 * Wraps LocationService results in one-item Flows; the service call happens when the suspend
 * function runs, not when the Flow is collected, so collecting again never fetches anew.
 */
package app.pribedor.v2.data.repository.location

import app.pribedor.v2.data.model.location.Location
import app.pribedor.v2.data.model.location.LocationSearchResult
import app.pribedor.v2.data.remote.location.LocationService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import javax.inject.Inject

class LocationRepository @Inject constructor(
    val locationService: LocationService
) {
    suspend fun getLocation(): Flow<Location?> {
        return flowOf(locationService.getLocation())
    }

    /**
     * Null country and location are passed on unchanged.
     */
    suspend fun search(text: String, country: String?, location: Location?): Flow<List<LocationSearchResult>> {
        return flowOf(locationService.search(text, country, location))
    }
}
