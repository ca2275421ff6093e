package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Values: NO_ADDRESS,INVALID_ADDRESS,LIMIT_REACHED
 */
@JsonClass(generateAdapter = false)
enum class CalendarEventInviteDeliveryErrorCode(val value: kotlin.String) {

    /**
     * Each JSON name equals the constant's value, so encode and Moshi write the same string.
     */
    @Json(name = "NO_ADDRESS")
    NO_ADDRESS("NO_ADDRESS"),

    @Json(name = "INVALID_ADDRESS")
    INVALID_ADDRESS("INVALID_ADDRESS"),

    @Json(name = "LIMIT_REACHED")
    LIMIT_REACHED("LIMIT_REACHED");

    /**
     * Override [toString()] to use the [value] instead of the enum variable name.
     */
    override fun toString(): String = value

    companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is CalendarEventInviteDeliveryErrorCode) "$data" else null

        /**
         * Returns a valid [CalendarEventInviteDeliveryErrorCode] for [data], null otherwise.
         */
        fun decode(data: kotlin.Any?): CalendarEventInviteDeliveryErrorCode? = data?.let {
            // Matching ignores case, so "limit_reached" decodes to LIMIT_REACHED; anything else
            // gives null.
            val normalizedData = "$it".lowercase()
            // An instance of this enum passed in matches itself directly.
            entries.firstOrNull { value ->
                it == value || normalizedData == "$value".lowercase()
            }
        }
    }
}
