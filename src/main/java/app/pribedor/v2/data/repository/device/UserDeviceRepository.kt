/*
 * Passes a device update straight through to UserDeviceService and returns that service's Flow of
 * Success unchanged, with no checks or mapping in between.
 */
package app.pribedor.v2.data.repository.device

import app.pribedor.network.api.model.Success
import app.pribedor.network.api.model.UserDeviceOperatingSystem
import app.pribedor.v2.data.remote.device.UserDeviceService

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class UserDeviceRepository @Inject constructor(
    val userDeviceService: UserDeviceService
) {

    /**
     * Named arguments pair each parameter with the service parameter of the same name, and a null
     * token is forwarded as null.
     */
    suspend fun updateDevice(
        externalId: String,
        token: String?,
        os: UserDeviceOperatingSystem,
        osVersion: String,
        manufacturer: String,
        model: String
    ): Flow<Success> = userDeviceService.updateDevice(
        externalId = externalId,
        token = token,
        os = os,
        osVersion = osVersion,
        manufacturer = manufacturer,
        model = model
    )

}
