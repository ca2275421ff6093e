/*
 * Maps wishlist categories between JSON strings and enum constants. encode returns the text for a
 * WishlistType and null for anything else. decode accepts a constant or any value whose text
 * matches one, ignoring case.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class WishlistType(val value: String) {
    @Json(name = "GENERIC") GENERIC("GENERIC"),
    @Json(name = "GIFTS") GIFTS("GIFTS"),
    @Json(name = "DATE_IDEAS") DATE_IDEAS("DATE_IDEAS"),
    @Json(name = "TRAVEL") TRAVEL("TRAVEL");

    override fun toString(): String = value

    companion object {
        /**
         * Convert the provided [data] to a [String]
         */
        fun encode(data: Any?): String? = if (data is WishlistType) "$data" else null

        /**
         * Convert the provided [data] to a [WishlistType]
         */
        fun decode(data: Any?): WishlistType? = data?.let {
            val normalizedEncoded = "$it".lowercase()
            // For example, "gifts" or "Gifts" both decode to GIFTS, and text that matches no
            // constant gives null.
            WishlistType.entries.find { v -> it == v || normalizedEncoded == "$v".lowercase() }
        }
    }
}
