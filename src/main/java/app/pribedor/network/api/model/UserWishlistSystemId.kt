package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Values: TRAVEL,DATE_IDEAS,USER_GIFT_IDEAS,UNCATEGORIZED
 */
@JsonClass(generateAdapter = false)
enum class UserWishlistSystemId(val value: kotlin.String) {
    @Json(name = "TRAVEL") TRAVEL("TRAVEL"),
    @Json(name = "DATE_IDEAS") DATE_IDEAS("DATE_IDEAS"),
    @Json(name = "USER_GIFT_IDEAS") USER_GIFT_IDEAS("USER_GIFT_IDEAS"),
    @Json(name = "UNCATEGORIZED") UNCATEGORIZED("UNCATEGORIZED");

    /**
     * Returns the serialized [value] instead of the enum constant name.
     */
    override fun toString(): String = value

    companion object {
        /**
         * Converts the [UserWishlistSystemId] enum instance to a lossless [String] representation.
         *
         * @return [String] representation of the enum
         */
        fun encode(data: Any?): String? = if (data is UserWishlistSystemId) "$data" else null

        /**
         * Returns a [UserWishlistSystemId] enum instance from its lossless [String] representation.
         *
         * @return [UserWishlistSystemId] enum instance
         */
        fun decode(data: Any?): UserWishlistSystemId? = data?.let {
            // Case-insensitive: "travel" decodes to TRAVEL. Null or unmatched input gives null; an
            // enum instance matches itself directly.
            val normalizedData = "$it".lowercase()
            entries.firstOrNull { value ->
                it == value || normalizedData == "$value".lowercase()
            }
        }
    }
}
