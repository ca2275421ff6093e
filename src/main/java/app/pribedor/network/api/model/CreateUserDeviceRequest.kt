/*
 * Moshi-mapped request body for registering a device. Only os is required; registration token,
 * external id, OS version, manufacturer and model all default to null when not supplied.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class CreateUserDeviceRequest (

        @Json(name = "os")
        val os: UserDeviceOperatingSystem,

        @Json(name = "registrationToken")
        val registrationToken: String? = null,

        @Json(name = "externalId")
        val externalId: String? = null,

        @Json(name = "osVersion")
        val osVersion: String? = null,

        @Json(name = "manufacturer")
        val manufacturer: String? = null,

        @Json(name = "model")
        val model: String? = null

) {

}
