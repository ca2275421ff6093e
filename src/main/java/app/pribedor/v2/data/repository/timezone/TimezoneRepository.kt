/*
 * Reads every timezone location row from TimezoneLocationDao on the first call to locationData and
 * keeps it in memory, so later calls return the stored list without querying.
 */
package app.pribedor.v2.data.repository.timezone

import app.pribedor.v2.data.local.timezone.TimezoneLocationDao
import app.pribedor.v2.data.model.timezone.TimezoneLocationData
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

class TimezoneRepository
@Inject
constructor(private val timezoneLocationDao: TimezoneLocationDao) {
    private val locationData = MutableStateFlow<List<TimezoneLocationData>?>(null)

    suspend fun locationData(): List<TimezoneLocationData> {
        val currentData = locationData.value
        // Only null triggers a DAO read, so an empty result is cached too and is not queried
        // again.
        if (currentData != null) {
            return currentData
        }
        val data = timezoneLocationDao.fetchAll()
        locationData.emit(data)
        return data
    }
}
