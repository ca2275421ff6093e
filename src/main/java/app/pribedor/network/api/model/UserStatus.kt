package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class UserStatus(val value: kotlin.String) {

    @Json(name = "AVAILABLE")
    AVAILABLE("AVAILABLE"),

    @Json(name = "AVAILABLE_AT_WORK")
    AVAILABLE_AT_WORK("AVAILABLE_AT_WORK"),

    @Json(name = "IN_MEETING")
    IN_MEETING("IN_MEETING"),

    @Json(name = "ON_HOLIDAY")
    ON_HOLIDAY("ON_HOLIDAY");

    /**
     * Returns [value] instead of the enum constant name.
     */
    override fun toString(): String = value

    companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is UserStatus) "$data" else null

        /**
         * Returns a valid [UserStatus] for [data], null otherwise.
         */
        fun decode(data: kotlin.Any?): UserStatus? = data?.let {
            val normalizedData = "$it".lowercase()
            // An already-decoded constant matches directly; other input matches value ignoring
            // case, so "in_meeting" gives IN_MEETING. Unknown or empty input yields null.
            entries.firstOrNull { value ->
                it == value || normalizedData == "$value".lowercase()
            }
        }
    }
}
