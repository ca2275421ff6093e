package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Whether both partners, one of them or neither are free during a date idea session.
 */
@JsonClass(generateAdapter = false)
enum class CoupleAvailability(val value: String) {
    @Json(name = "BOTH") BOTH("BOTH"),
    @Json(name = "ONE") ONE("ONE"),
    @Json(name = "NONE") NONE("NONE");

    override fun toString(): String = value
}
