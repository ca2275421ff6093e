/*
 * Moshi model tying an address id and its text to a GeoLocation.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.util.UUID

data class Address(
    @Json(name = "addressId")
    val addressId: UUID,
    @Json(name = "address")
    val address: String,
    @Json(name = "location")
    val location: GeoLocation
)
