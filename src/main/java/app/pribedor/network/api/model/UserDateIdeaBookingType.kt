package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Values: MANUAL,SYSTEM
 */

@JsonClass(generateAdapter = false)
enum class UserDateIdeaBookingType(val value: kotlin.String) {

    @Json(name = "MANUAL")
    MANUAL("MANUAL"),

    @Json(name = "SYSTEM")
    SYSTEM("SYSTEM");

    /**
     * Returns the API value instead of the enum variable name.
     */
    override fun toString(): kotlin.String = value

    /**
     * encode gives null for any input that is not this enum.
     */
    companion object {
        /**
         * Converts the enum to its [String] equivalent.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is UserDateIdeaBookingType) "$data" else null

        /**
         * Creates the enum from a value, matching case-insensitively; returns null if nothing matches.
         */
        fun decode(data: kotlin.Any?): UserDateIdeaBookingType? = data?.let {
            val normalizedData = "$it".lowercase()
            // Matches the enum itself or its value ignoring case, so "system" decodes to SYSTEM.
            // An unmatched value gives null.
            values().firstOrNull { value ->
                it == value || normalizedData == "$value".lowercase()
            }
        }
    }
}
