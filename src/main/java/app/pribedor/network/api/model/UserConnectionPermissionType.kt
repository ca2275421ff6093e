package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Values: FREE_BUSY,FULL_READ
 */

@JsonClass(generateAdapter = false)
enum class UserConnectionPermissionType(val value: kotlin.String) {

    @Json(name = "FREE_BUSY")
    FREE_BUSY("FREE_BUSY"),

    @Json(name = "FULL_READ")
    FULL_READ("FULL_READ");

    /**
     * Returns the value instead of the enum variable name.
     */
    override fun toString(): kotlin.String = value

    /**
     * decode stringifies any input and compares it ignoring case, e.g. "free_busy" gives
     * FREE_BUSY. Null or an unmatched string gives null, and encode gives null for anything not of
     * this type.
     */
    companion object {
        /**
         * Converts the enum to its string representation.
         * @param value enum variable that needs to be serialized.
         * @return string representation of the enum.
         */
        fun encode(value: kotlin.Any?): kotlin.String? = if (value is UserConnectionPermissionType) "$value" else null

        /**
         * Converts the string representation to its enum form, ignoring case.
         * @param value string value that needs to be converted to its enum form.
         * @return Enum form of the string value, else null.
         */
        fun decode(value: kotlin.Any?): UserConnectionPermissionType? = if (value != null) entries.find { "$value".lowercase() == it.value.lowercase() } else null
    }
}
