/*
 * Lists the three configuration states exchanged with the API, each carrying its wire string.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class UserCalendarConfigurationState(val value: String) {
    @Json(name = "CONFIGURED_CALENDARS")
    CONFIGURED_CALENDARS("CONFIGURED_CALENDARS"),

    @Json(name = "PENDING")
    PENDING("PENDING"),

    @Json(name = "NO_CONFIGURED_CALENDARS")
    NO_CONFIGURED_CALENDARS("NO_CONFIGURED_CALENDARS");

    override fun toString(): String = value

    companion object {
        /**
         * Returns the wire string for an instance, and null for anything else.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is UserCalendarConfigurationState) "$data" else null

        fun decode(data: kotlin.Any?): UserCalendarConfigurationState? = data?.let {
            val normalizedData = "$it".lowercase()
            // Matches the same instance or a case-insensitive name, so "pending" gives PENDING;
            // null input or no match gives null.
            UserCalendarConfigurationState.entries.firstOrNull { data == it || normalizedData == "$it".lowercase() }
        }
    }
}
