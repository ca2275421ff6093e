/*
 * Enumerates booking states whose JSON names and string values are identical, with companion
 * helpers that convert them to and from strings.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class BookingStatus(val value: kotlin.String) {
    @Json(name = "UNCONFIRMED")
    UNCONFIRMED("UNCONFIRMED"),

    @Json(name = "CONFIRMED")
    CONFIRMED("CONFIRMED"),

    @Json(name = "CANCELLED")
    CANCELLED("CANCELLED");

    override fun toString(): kotlin.String = value

    companion object {
        fun encode(data: Any?): kotlin.String? = if (data is BookingStatus) data.toString() else null

        /**
         * Matches either the enum itself or any casing of its value string, so "confirmed" yields
         * CONFIRMED; null or unmatched input yields null.
         */
        fun decode(data: Any?): BookingStatus? =
            data?.let { d -> entries.firstOrNull { d == it || d.toString().lowercase() == it.toString().lowercase() } }
    }
}
