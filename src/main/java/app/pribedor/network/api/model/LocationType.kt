/*
 * Maps the three location strings to enum constants for Moshi, whose @Json names match each
 * constant's value, so JSON and toString agree.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Enum representing the possible location types.
 * 
 */
@JsonClass(generateAdapter = false)
enum class LocationType(val value: String) {
    @Json(name = "NEARBY")
    NEARBY("NEARBY"),
    @Json(name = "MANUALLY_ENTERED")
    MANUALLY_ENTERED("MANUALLY_ENTERED"),
    @Json(name = "UNKNOWN")
    UNKNOWN("UNKNOWN");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Any input that is not a LocationType, including null, yields null.
         */
        fun encode(data: Any?): String? {
            if (data is LocationType) {
                return "$data"
            }
            return null
        }
        /**
         * Matches by identity or by case-insensitive string, so "nearby" yields NEARBY; null or an
         * unknown string returns null.
         */
        fun decode(data: Any?): LocationType? {
            return data?.let {
                val normalizedData = "${data}".lowercase()
                entries.firstOrNull { value ->
                    it === value || normalizedData == "${value}".lowercase()
                }
            }
        }
    }
}
