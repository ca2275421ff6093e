/*
 * Maps the source labels of a wishlist item between JSON strings and enum constants, through
 * Moshi's @Json names or through encode and decode.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *
 * Values: TIKTOK,INSTAGRAM,YOUTUBE,WEBSITE,NONE
 */
@JsonClass(generateAdapter = false)
enum class WishlistItemSourceType(val value: kotlin.String) {
    @Json(name = "TIKTOK")
    TIKTOK("TIKTOK"),
    @Json(name = "INSTAGRAM")
    INSTAGRAM("INSTAGRAM"),
    @Json(name = "YOUTUBE")
    YOUTUBE("YOUTUBE"),
    @Json(name = "WEBSITE")
    WEBSITE("WEBSITE"),
    @Json(name = "NONE")
    NONE("NONE");

    /**
     * Returning value makes "$data" in encode produce the wire string.
     */
    override fun toString(): kotlin.String = value

    companion object {
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is WishlistItemSourceType) "$data" else null

        /**
         * Matches the constant itself or its text ignoring case, so "tiktok" gives TIKTOK; null or
         * no match returns null.
         */
        fun decode(data: kotlin.Any?): WishlistItemSourceType? = data?.let {
            val normalizedData = "$it".lowercase()
            values().firstOrNull { value ->
                it == value || normalizedData == "$value".lowercase()
            }
        }
    }
}
