/*
 * Delegates contact search to DeviceContactsReader and returns its Flow of DeviceContact lists for
 * the given query, adding no filtering or caching.
 */
package app.pribedor.v2.data.repository.devicecontacts

import app.pribedor.v2.data.local.devicecontacts.DeviceContactsReader
import app.pribedor.v2.data.model.devicecontacts.DeviceContact

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class DeviceContactsRepository @Inject constructor(
    val deviceContactsReader: DeviceContactsReader
) {

    suspend fun searchContacts(searchQuery: String): Flow<List<DeviceContact>> {
        return deviceContactsReader.searchContacts(searchQuery)
    }

}
