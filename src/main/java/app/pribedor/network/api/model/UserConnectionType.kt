package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Values: FACEBOOK,APPLE,GOOGLE,MICROSOFT
 */

@JsonClass(generateAdapter = false)
enum class UserConnectionType(val value: kotlin.String) {

    @Json(name = "FACEBOOK")
    FACEBOOK("FACEBOOK"),

    @Json(name = "APPLE")
    APPLE("APPLE"),

    @Json(name = "GOOGLE")
    GOOGLE("GOOGLE"),

    @Json(name = "MICROSOFT")
    MICROSOFT("MICROSOFT");

    /**
     * Returns the value instead of the enum variable name.
     */
    override fun toString(): kotlin.String = value

    /**
     * Unknown or null input decodes to null rather than throwing, e.g. "google" gives GOOGLE but
     * "twitter" gives null, so callers must handle that null.
     */
    companion object {
        /**
         * Converts the enum to its string representation.
         * @param value enum variable that needs to be serialized.
         * @return string representation of the enum.
         */
        fun encode(value: kotlin.Any?): kotlin.String? = if (value is UserConnectionType) "$value" else null

        /**
         * Converts the string representation to its enum form, ignoring case.
         * @param value string value that needs to be converted to its enum form.
         * @return Enum form of the string value, else null.
         */
        fun decode(value: kotlin.Any?): UserConnectionType? = if (value != null) entries.find { "$value".lowercase() == it.value.lowercase() } else null
    }
}
